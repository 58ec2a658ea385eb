package com.privovio.newsflash.module.repository.pricetosalesratio

import com.google.gson.annotations.SerializedName

/**
 * 股價營收比（ＰＳＲ）
 */
data class RepoResponsePriceToSalesRatio(
    @SerializedName("年月")
    val date: String = "",
    @SerializedName("單月營收億元")
    val monthlyRevenue: String = "",
    @SerializedName("收盤價")
    val closePrice: String = "",
)
