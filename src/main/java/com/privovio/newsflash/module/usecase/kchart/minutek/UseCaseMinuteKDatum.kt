/*
 * Holds one minute K-line bar for the use-case layer; prices and volume are nullable, so a bar may
 * lack them while keeping its date.
 */
package com.privovio.newsflash.module.usecase.kchart.minutek

import java.util.Calendar

data class UseCaseMinuteKDatum(
    /**
     * 資料日期
     */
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
     * 總交易量
     */
    val totalVolume: Long?
)
