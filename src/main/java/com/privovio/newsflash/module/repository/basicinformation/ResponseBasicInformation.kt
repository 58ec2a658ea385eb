/*
 * Gson fills this data class from a JSON object whose keys are Chinese labels, each mapped by
 * @SerializedName onto an English-named property. Every value, numeric ones included, is kept as a
 * String.
 */
package com.privovio.newsflash.module.repository.basicinformation

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, which leaves any key missing from the JSON as "". Amounts under keys marked 億 are in units
 * of one hundred million.
 */
data class ResponseBasicInformation(
    @SerializedName("產業代號")
    val industryId: String = "",
    @SerializedName("產業名稱")
    val industryName: String = "",
    @SerializedName("細產業代號")
    val industryDivisionId: String = "",
    @SerializedName("細產業分類")
    val industryDivisionName: String = "",
    @SerializedName("經營項目")
    val businessScope: String = "",
    @SerializedName("股本(億)")
    val capitalStockInHundredMillion: String = "",
    @SerializedName("市值(億)")
    val marketValueInHundredMillion: String = "",
    @SerializedName("掛牌年數")
    val listedYear: String = "",
    @SerializedName("本益比")
    val peRatio: String = "",
    @SerializedName("預估本益比")
    val estimatePeRatio: String = "",
    @SerializedName("股價淨值比")
    val pbRatio: String = "",
    @SerializedName("ROE(近四季)")
    val yearlyRoe: String = "",
    @SerializedName("殖利率(%)")
    val yieldRate: String = "",
    @SerializedName("均線狀態")
    val maStatus: String = "",
    @SerializedName("近一年最高價")
    val highestPriceInYear: String = "",
    @SerializedName("近三年最高價")
    val highestPriceInThreeYear: String = "",
    @SerializedName("近一年最低價")
    val lowestPriceInYear: String = "",
    @SerializedName("近三年最低價")
    val lowestPriceInThreeYear: String = "",
    @SerializedName("上市上櫃")
    val marketId: String = "",
) {
    /**
     * maStatus holds strings, so compare it with these string constants, for example "1", not with
     * the integer 1.
     */
    companion object {
        //空頭排列
        const val MA_STATUS_BEAR_ARRANGE = "-1"

        //多頭排列
        const val MA_STATUS_BULL_ARRANGE = "1"

        //無排列
        const val MA_STATUS_NO_ARRANGE = "0"
    }
}
