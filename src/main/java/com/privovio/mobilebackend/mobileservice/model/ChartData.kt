/*
 * Gson model for one chart point: open, high, low, close and average prices, a time and a volume,
 * each defaulting to zero when the JSON omits it.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

data class ChartData
    (
    @SerializedName("ClosePrice")
    val closePrice: Double = 0.0,
    @SerializedName("LowestPrice")
    val lowestPrice: Double = 0.0,
    @SerializedName("HighestPrice")
    val highestPrice: Double = 0.0,
    @SerializedName("OpenPrice")
    val openPrice: Double = 0.0,
    @SerializedName("AveragePrice")
    val averagePrice: Double = 0.0,
    @SerializedName("Time")
    val time: Long = 0L,
    @SerializedName("Volumn")
    val volume: Long = 0L,
)
