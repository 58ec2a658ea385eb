package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * 國際指數即時報價. Times are in Unix seconds; missing prices stay NaN.
 */
data class InternationalTicksResponse(
    @SerializedName("IsSuccess") val isSuccess: Boolean = false,
    @SerializedName("ResponseCode") val responseCode: Int = 0,
    @SerializedName("ResponseMsg") val responseMsg: String = "",
    @SerializedName("StatusCode") val statusCode: Int = 0,
    @SerializedName("OpenPrice") val openPrice: Double = Double.NaN,
    @SerializedName("SalePr") val salePr: Double = Double.NaN,
    @SerializedName("CeilingPrice") val ceilingPrice: Double = Double.NaN,
    @SerializedName("LowestPrice") val lowestPrice: Double = Double.NaN,
    @SerializedName("PriceChange") val priceChange: Double = Double.NaN,
    @SerializedName("QuoteChange") val quoteChange: Double = Double.NaN,
    @SerializedName("RefPr") val refPr: Double = Double.NaN,
    @SerializedName("PrevClose") val prevClose: Double = Double.NaN,
    @SerializedName("TotalQty") val totalQty: Long = 0,
    @SerializedName("MarketTime") val marketTime: Long = 0,
    @SerializedName("StartTime") val startTime: Long = 0,
    @SerializedName("EndTime") val endTime: Long = 0,
    @SerializedName("ChartData") val chartData: List<ChartData> = emptyList(),
) {
    /**
     * True only for response code 100003, as for IndexTickInfoResponse.
     */
    val isTimeout: Boolean
        get() = responseCode == 100003
}
