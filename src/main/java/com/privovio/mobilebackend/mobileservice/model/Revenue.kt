/*
 * Holds one month of revenue figures that Gson reads from JSON keyed by Chinese column labels,
 * with growth rates given as percentages.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

/**
 * Absent Double keys stay NaN rather than 0, so a missing figure differs from a real zero; only
 * monthlyRevenue falls back to 0.
 */
data class Revenue(
    @SerializedName("年月")
    val date: String = "",
    @SerializedName("營收YoY(%)")
    val yearOnYearPercentage: Double = Double.NaN,
    @SerializedName("營收MoM(%)")
    val monthOnMonthPercentage: Double = Double.NaN,
    @SerializedName("累計營收YoY(%)")
    val totalYearOnYearPercentage: Double = Double.NaN,
    @SerializedName("月合併營收(億)")
    val monthlyConsolidatedRevenue: Double = Double.NaN,
    @SerializedName("單月營收(千)")
    val monthlyRevenue: Int = 0,
    @SerializedName("月收盤價")
    val closePrice: Double = Double.NaN,
)
