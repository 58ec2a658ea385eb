/*
 * Holds one row of a monthly revenue ranking as Gson reads it from JSON whose keys are the Chinese
 * column labels in each @SerializedName. Every field is a String that defaults to an empty string.
 * Because all constructor parameters have defaults, Kotlin also emits a no-argument constructor,
 * so a key missing from the JSON leaves that field empty.
 */
package com.privovio.newsflash.module.repository.revenueranking

import com.google.gson.annotations.SerializedName

/**
 * Percent, count and revenue columns stay as raw text, so callers must parse them before sorting
 * or doing arithmetic. Some keys use the fullwidth ％ sign and others an ASCII %, and each key must
 * match the JSON exactly.
 */
data class ResponseRevenueRanking(
    /**
     * 股票代號
     */
    @SerializedName("股票代號")
    val stockId: String = "",
    /**
     * 股票名稱
     */
    @SerializedName("股票名稱")
    val stockName: String = "",
    /**
     * 創新高
     */
    @SerializedName("創新高")
    val revenueHitsRecordHigh: String = "",
    /**
     * 創N月高
     */
    @SerializedName("創N月高")
    val highestRevenueInMonth: String = "",
    /**
     * 單月YoY％
     */
    @SerializedName("單月YoY％")
    val monthlyRevenueYoy: String = "",
    /**
     * 累計YoY％
     */
    @SerializedName("累計YoY％")
    val accumulatedYoy: String = "",
    /**
     * 近12月YoY%
     */
    @SerializedName("近12月YoY%")
    val yearlyRevenueYoy: String = "",
    /**
     * 近3月YoY%
     */
    @SerializedName("近3月YoY%")
    val seasonallyRevenueYoy: String = "",
    /**
     * 月變動MoM%
     */
    @SerializedName("月變動MoM%")
    val monthlyRevenueMoM: String = "",
    /**
     * 單月營收(億)
     */
    @SerializedName("單月營收(億)")
    val monthlyRevenue: String = "",
    /**
     * 累計營收(億)
     */
    @SerializedName("累計營收(億)")
    val accumulatedRevenue: String = "",
    /**
     * 近12月營收(億)
     */
    @SerializedName("近12月營收(億)")
    val yearlyRevenue: String = "",
    /**
     * 近3月營收(億)
     */
    @SerializedName("近3月營收(億)")
    val seasonallyRevenue: String = "",
    /**
     * 營收連N月增
     */
    @SerializedName("營收連N月增")
    val monthlyRevenueGrowing: String = "",
    /**
     * YoY連N月增
     */
    @SerializedName("YoY連N月增")
    val monthlyRevenueGrowingYoy: String = "",
    /**
     * 累計YoY連N月增
     */
    @SerializedName("累計YoY連N月增")
    val accumulatedMonthlyRevenueGrowingYoy: String = "",
    /**
     * 細產業別
     */
    @SerializedName("細產業別")
    val industryDivisionName: String = ""
)
