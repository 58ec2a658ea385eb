package com.privovio.newsflash.module.repository.pricetosalesratio.industry

import com.google.gson.annotations.SerializedName

/**
 * 產業股價營收比（PSR）
 */
data class RepoResponseIndustryPriceToSalesRatio(
    @SerializedName("年月")
    val date: String = "",

    @SerializedName("單月營收億元")
    val monthlyRevenue: String = "",

    @SerializedName("收盤價")
    val closePrice: String = "",

    @SerializedName("總市值(億)")
    val marketCapitalization: String = "",

    @SerializedName("近12月營收合計(億)")
    val recentlyOneYearRevenue: String = "",

    @SerializedName("PSR")
    val psr: String = ""
)
