/*
 * Merges fine-grained minute bars into coarser candles, grouping them by how many whole intervals
 * they lie after the 9:00 market open.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import com.privovio.newsflash.extension.getMinuteOfDay
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MinuteKDatum

/**
 * 540 minutes after midnight, which is 9:00.
 */
const val OPEN_MARKET_MINUTES_OF_DAY = (9 * 60) + 0

/**
 * 轉換分 k 原始 api 回傳資料成目標分k 資料，ex: 1 分 k 資料轉換成 5分k 資料
 * @param interval Int
 * @return List<MinuteKDatum>
 */
fun List<MinuteKDatum>.toIntervalList(interval: Int): List<MinuteKDatum> {
    // An interval of 1 or less returns the same list unchanged and unsorted.
    if (interval <= 1) {
        return this
    }
    // The bucket key is the minutes since the open divided by the interval. With interval 5, bars
    // at 9:00–9:04 map to 0 and a bar at 9:07 maps to 1; the sorted map keeps the buckets in time
    // order.
    return this
        .groupBy { ((it.date.getMinuteOfDay()) - OPEN_MARKET_MINUTES_OF_DAY) / interval }
        .toSortedMap()
        .values
        .map { data -> data.sortedBy { it.date } }
        .map {
            // Each group is non-empty, so the fallbacks after maxOfOrNull and minOfOrNull are
            // never reached. The candle takes the last bar's time and close, the first bar's open,
            // the group's extreme high and low, and the summed volume.
            val date = it.last().date
            val highestPrice = it.maxOfOrNull { it.highestPrice } ?: it.last().highestPrice
            val lowestPrice = it.minOfOrNull { it.lowestPrice } ?: it.last().lowestPrice
            val totalVolume = it.sumOf { it.totalVolume }
            val openingPrice = it.first().openPrice
            val closingPrice = it.last().closingPrice
            MinuteKDatum(
                date = date,
                openPrice = openingPrice,
                highestPrice = highestPrice,
                lowestPrice = lowestPrice,
                closingPrice = closingPrice,
                totalVolume = totalVolume
            )
        }
}
