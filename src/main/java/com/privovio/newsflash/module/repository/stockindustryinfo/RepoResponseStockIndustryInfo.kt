package com.privovio.newsflash.module.repository.stockindustryinfo

import com.google.gson.annotations.SerializedName

/**
 * dtno=43584055
 */
data class RepoResponseStockIndustryInfo(
    @SerializedName("年度")
    val date: String = "",
    @SerializedName("股票代號")
    val stockId: String = "",
    @SerializedName("產業")
    val industry: String = ""
)
