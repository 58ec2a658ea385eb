/*
 * Maps one service row, keyed by Chinese column names, onto Kotlin fields for Gson. Every field
 * has a default, so absent keys leave empty strings, NaN or zero, and overTrade reads either the
 * buy column or the sell column.
 */
package com.privovio.newsflash.module.repository.mysterybroker

import com.google.gson.annotations.SerializedName

internal data class ResponseMysteryBroker(
    /**
     * 股票代號
     */
    @SerializedName("股票代號")
    val stockId: String = "",
    /**
     * 股票名稱
     */
    @SerializedName("股票名稱")
    val stockName: String = "",
    /**
     * 券商名稱
     */
    @SerializedName("秘密券商")
    val brokerName: String = "",
    /**
     * 券商代號
     */
    @SerializedName("券商代號")
    val brokerId: String = "",
    /**
     * 股價
     */
    @SerializedName("股價")
    val price: Double = Double.NaN,
    /**
     * 買賣超
     */
    @SerializedName(value = "買超(%)", alternate = ["賣超(%)"])
    val overTrade: Double = Double.NaN,
    /**
     * 是否為新上榜
     */
    @SerializedName("新上榜")
    val newOnChartFlag: Byte = 0.toByte()
) {
    /**
     * Any non-zero flag, such as 1 or -1, counts as new.
     */
    fun isNewOnChart() = newOnChartFlag.toInt() != 0
}
