package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * 分價量: the volume traded at one price, split by side (內盤 bid, 外盤 ask).
 */
data class GroupedPriceVolumeData(
    @SerializedName("BidQty")
    val bidQty: Long = 0,
    @SerializedName("AskQty")
    val askQty: Long = 0,
    @SerializedName("Price")
    val price: Double = Double.NaN,
    @SerializedName("TotalVolume")
    val totalVolume: Long = 0
)
