/*
 * Groups three nullable volume counts for one day, and each may be absent on its own.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data

data class DayTradeVolumeDatum(
    val trustVolume: Long?,
    val dayVolume: Long?,
    val totalVolume: Long?
) {
    companion object {
        /**
         * Shared instance with all three counts null, for when no volume figures are available.
         */
        val DEFAULT = DayTradeVolumeDatum(
            trustVolume = null,
            dayVolume = null,
            totalVolume = null
        )
    }
}
