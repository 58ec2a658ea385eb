/*
 * Events a row reports: a new MA value or a selection toggle.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma

sealed class MaEvent {
    data class UpdateMaValue(val newMaValue: Int) : MaEvent()
    object Toggle : MaEvent()
}
