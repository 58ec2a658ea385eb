package com.privovio.newsflash.module.repository.estimatedrevenue

import com.google.gson.annotations.SerializedName

/**
 * One month of a stock's estimated and real revenue (dtno 53250018). Fields stay raw strings
 * defaulting to empty; the use case parses them.
 */
data class RepoResponseEstimatedRevenue(
    @SerializedName("年月")
    val date: String = "",
    @SerializedName("預估營收(億)")
    val estimatedRevenue: String = "",
    @SerializedName("單月營收億元")
    val realRevenue: String = "",
    @SerializedName("月收盤價")
    val monthlyClosePrice: String = ""
)
