/*
 * Holds one stock's session prices and its volume split. Every price defaults to NaN and every
 * volume to 0, so a default instance means no data yet rather than a real zero price.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate

data class DealStatistic(
    /**
     * 昨收價
     */
    val previousClosePrice: Double = Double.NaN,

    /**
     * 參考價
     */
    val referencePrice: Double = Double.NaN,

    /**
     * 開盤價
     */
    val openPrice: Double = Double.NaN,

    /**
     * 最高價
     */
    val highestPrice: Double = Double.NaN,

    /**
     * 最低價
     */
    val lowestPrice: Double = Double.NaN,

    /**
     * 收盤價
     */
    val closePrice: Double = Double.NaN,

    /**
     * 漲停價
     */
    val limitUp: Double = Double.NaN,

    /**
     * 跌停價
     */
    val limitDown: Double = Double.NaN,

    /**
     * 內盤量
     */
    val bidVolume: Long = 0,

    /**
     * 外盤量
     */
    val askVolume: Long = 0,

    /**
     * 平盤量
     */
    val neutralVolume: Long = 0
)
