package com.privovio.newsflash.module.charts.data

/**
 * 股票趨勢資訊
 *
 */
interface KCandleDatum {
    /**
     * 開盤價
     *
     */
    val openPrice: Float

    /**
     * 最高價
     *
     */
    val highestPrice: Float

    /**
     * 最低價
     *
     */
    val lowestPrice: Float

    /**
     * 收盤價
     *
     */
    val closingPrice: Float
}
