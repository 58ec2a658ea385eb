/*
 * Immutable state of one MA row: identity tag, line colour, value and selection.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma

data class MaItem(
    val tag: String,
    val dataColor: Int,
    val value: Int,
    val isSelected: Boolean
)
