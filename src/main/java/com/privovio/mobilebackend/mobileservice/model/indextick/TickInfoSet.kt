/*
 * Holds one index's tick snapshot as Gson reads it: counts, prices, volumes, chart points and a
 * tick time, each with a default when its JSON key is absent.
 */
package com.privovio.mobilebackend.mobileservice.model.indextick

import com.privovio.mobilebackend.mobileservice.model.ChartData
import com.google.gson.annotations.SerializedName

data class TickInfoSet(
    @SerializedName("CeilQty") val ceilQty: Int = 0,
    @SerializedName("ChartData") val chartData: List<ChartData> = emptyList(),
    @SerializedName("Commkey") val commkey: String = "",
    @SerializedName("DownQty") val downQty: Int = 0,
    @SerializedName("FloorQty") val floorQty: Int = 0,
    @SerializedName("HighPr") val highPr: Double = Double.NaN,
    @SerializedName("LowPr") val lowPr: Double = Double.NaN,
    @SerializedName("OpenPr") val openPr: Double = Double.NaN,
    @SerializedName("QuoteChange") val quoteChange: Double = Double.NaN,
    @SerializedName("RefPr") val refPr: Double = Double.NaN,
    @SerializedName("SalePr") val salePr: Double = Double.NaN,
    @SerializedName("StatusCode") val statusCode: Int = 0,
    @SerializedName("TotalVolume") val totalVolume: Long = 0,
    @SerializedName("TotalMarketBuySt") val totalMarketBuySt: Long = 0,
    @SerializedName("TotalMarketSellSt") val totalMarketSellSt: Long = 0,
    @SerializedName("PreTotalVolume") val preTotalVolume: Long = 0,
    @SerializedName("UpQty") val upQty: Int = 0,
    @SerializedName("TotalTurnover") val totalPrice: Long = 0,
    @SerializedName("TickTime") val tickTime: Long = 0,
)
