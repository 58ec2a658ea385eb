/*
 * Gson model for one industry's basic information, mapping each Chinese JSON key to a property.
 * Every field is a String, so amounts and ratios stay as text for callers to parse. Because every
 * parameter has a default, a missing key leaves that field as an empty string.
 */
package com.privovio.newsflash.module.repository.industryflash.basicinformation

import com.google.gson.annotations.SerializedName

data class RepoResponseIndustryBasicInformation(
    @SerializedName("代號")
    val id: String = "",
    @SerializedName("名稱")
    val name: String = "",
    @SerializedName("累計營收億元")
    val totalRevenue: String = "",
    @SerializedName("成份股")
    val constituentStockIds: String = "",
    @SerializedName("指數說明")
    val indexDescription: String = "",
    @SerializedName("股本(億)")
    val capitalStock: String = "",
    @SerializedName("總市值(億)")
    val totalMarketValue: String = "",
    @SerializedName("本益比")
    val per: String = "",
    @SerializedName("預估本益比")
    val predictPER: String = "",
    @SerializedName("毛利率")
    val grossProfitMargin: String = "",
    @SerializedName("營業利益率")
    val operatingProfitMargin: String = "",
    @SerializedName("稅後純益率")
    val netProfitRateAfterTax: String = "",
    @SerializedName("ROE")
    val roe: String = ""
)
