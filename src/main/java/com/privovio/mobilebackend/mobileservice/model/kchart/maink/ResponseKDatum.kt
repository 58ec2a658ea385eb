package com.privovio.mobilebackend.mobileservice.model.kchart.maink

import com.google.gson.annotations.SerializedName

/**
 * One K bar as Dtno text columns; an absent or empty column stays null.
 */
data class ResponseKDatum(
    @SerializedName("日期")
    val date: String? = null,
    @SerializedName("開盤價")
    val openPrice: String? = null,
    @SerializedName("最高價")
    val highestPrice: String? = null,
    @SerializedName("最低價")
    val lowestPrice: String? = null,
    @SerializedName("收盤價")
    val closingPrice: String? = null,
    @SerializedName("漲跌")
    val priceChange: String? = null,
    @SerializedName("漲幅(%)")
    val quoteChange: String? = null,
    @SerializedName("成交量")
    val totalVolume: String? = null
)
