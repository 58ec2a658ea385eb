/*
 * Holds one K data record. Only date is required, and every price, change or volume may be null,
 * passed through from the repository record.
 */
package com.privovio.newsflash.module.usecase.kchart.maink

import java.util.Calendar

data class UseCaseKDatum(
    val date: Calendar,
    /**
     * 開盤價
     */
    val openPrice: Double?,
    /**
     * 最高價
     */
    val highestPrice: Double?,
    /**
     * 最低價
     */
    val lowestPrice: Double?,
    /**
     * 收盤價
     */
    val closingPrice: Double?,
    /**
     * 漲跌
     */
    val priceChange: Double?,
    /**
     * 漲幅
     */
    val quoteChange: Double?,
    /**
     * 成交量
     */
    val totalVolume: Long?
)
