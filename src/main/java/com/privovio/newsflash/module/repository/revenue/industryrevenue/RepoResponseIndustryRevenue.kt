/*
 * Holds one row of industry revenue data deserialized by Gson, with each property bound to its
 * JSON key through @SerializedName.
 */
package com.privovio.newsflash.module.repository.revenue.industryrevenue

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String defaulting to empty, so numeric values such as closePrice stay as
 * text. Because all parameters have defaults, Kotlin generates a no-arg constructor, and keys
 * missing from the JSON keep "".
 */
data class RepoResponseIndustryRevenue(
    @SerializedName("年月") val date: String = "",
    @SerializedName("單月營收創N月新高") val highestRevenueInMonth: String = "",
    @SerializedName("單月營收創歷史新高") val revenueInHistoryState: String = "",
    @SerializedName("單月營收億元") val monthlyRevenue: String = "",
    @SerializedName("月營收MOM%") val monthlyRevenueMoM: String = "",
    @SerializedName("月營收YOY%") val monthlyRevenueYoY: String = "",
    @SerializedName("累計YOY%") val totalRevenueYoY: String = "",
    @SerializedName("收盤價") val closePrice: String = "",
    @SerializedName("單月營收(3期)") val threePeriodMonthlyRevenue: String = "",
    @SerializedName("單月營收(6期)") val sixPeriodMonthlyRevenue: String = "",
    @SerializedName("單月營收(12期)") val twelvesPeriodMonthlyRevenue: String = ""
)
