/*
 * Holds one industry row from the service reply. SerializedName binds each property to a JSON key,
 * and every value, including the growth figures, stays a string.
 */
package com.privovio.newsflash.module.repository.industryflash.industrygrowth

import com.google.gson.annotations.SerializedName

data class RepoResponseIndustryGrowth(
    @SerializedName("代號")
    val id: String,
    @SerializedName("名稱")
    val name: String = "",
    @SerializedName("成份股")
    val constituentStockIds: String = "",
    @SerializedName("單月營收年成長(%)")
    val monthlyRevenueGrowth: String = "",
    @SerializedName("單月營收創N月新高")
    val highestRevenueInMonth: String = "",
    @SerializedName("單月營收創歷史新高")
    val revenueInHistoryState: String = ""
)
