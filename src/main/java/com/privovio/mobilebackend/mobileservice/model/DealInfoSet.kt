package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * One deal (成交明細). tickTime is in Unix seconds; missing prices stay NaN.
 *
 * @property buyOrSell 0 內盤, 1 外盤, 2 中性; other values leave the side to the prices
 * @property orderPriceFlag 1 買進市價, 2 賣出市價, others both normal
 */
data class DealInfoSet(
    @SerializedName("TickTime")
    val tickTime: Long = 0,
    @SerializedName("BuyPr")
    val buyPr: Double = Double.NaN,
    @SerializedName("SellPr")
    val sellPr: Double = Double.NaN,
    @SerializedName("TradePr")
    val tradePr: Double = Double.NaN,
    @SerializedName("TickQty")
    val tickQty: Long = 0,
    @SerializedName("TotalQty")
    val totalQty: Long = 0,
    @SerializedName("BuyOrSell")
    val buyOrSell: Byte = -1,
    @SerializedName("OrderPriceFlag")
    val orderPriceFlag: Byte = 0
)
