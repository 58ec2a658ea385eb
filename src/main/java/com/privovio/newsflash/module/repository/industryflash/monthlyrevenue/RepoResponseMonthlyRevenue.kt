/*
 * Gson maps each row's Chinese-named columns (stock id, stock name, monthly revenue YoY percent)
 * onto these string fields.
 */
package com.privovio.newsflash.module.repository.industryflash.monthlyrevenue

import com.google.gson.annotations.SerializedName

data class RepoResponseMonthlyRevenue(
    /**
     * 股票代號
     */
    @SerializedName("股票代號")
    val id: String,
    /**
     * 股票名稱
     */
    @SerializedName("股票名稱")
    val name: String = "",

    @SerializedName("月營收YOY%")
    val monthlyRevenueYOY: String = ""
)
