/*
 * Holds one record of industry flash data as Gson reads it from JSON. Each property is bound to a
 * JSON key in Chinese through its @SerializedName annotation, so the Kotlin names can change
 * freely while the keys must match the payload exactly. Every value is kept as a String, including
 * prices, percentages and revenue figures, so they stay as the text received until something
 * converts them.
 */
package com.privovio.newsflash.module.repository.industryflash

import com.google.gson.annotations.SerializedName

/**
 * Only id must be given when the class is built in Kotlin, because every other property defaults
 * to an empty string. Being a data class, two records with the same strings are equal, and copy()
 * can change single fields.
 */
data class RepoResponseIndustryFlash(

    /**
     * 代號
     */
    @SerializedName("代號")
    val id: String,

    /**
     * 名稱
     */
    @SerializedName("名稱")
    val name: String = "",

    /**
     * 日期
     */
    @SerializedName("日期")
    val date: String = "",

    /**
     * 收盤價
     */
    @SerializedName("收盤價")
    val closePrice: String = "",

    /**
     * 漲幅(%)
     */
    @SerializedName("漲幅(%)")
    val priceQuoteChange: String = "",

    /**
     * 成交值比重(%)
     */
    @SerializedName("成交值比重(%)")
    val transactionVolumeRate: String = "",

    /**
     * 成交值比重增減
     */
    @SerializedName("成交值比重增減")
    val transactionVolumeQuoteChangeRate: String = "",

    /**
     * 營收年月
     */
    @SerializedName("營收年月")
    val revenueYearMonth: String = "",

    /**
     * 單月營收億元
     */
    @SerializedName("單月營收億元")
    val monthlyRevenue: String = "",

    /**
     * 累計營收億元
     */
    @SerializedName("累計營收億元")
    val totalRevenue: String = "",

    /**
     * 月營收YOY%
     */
    @SerializedName("月營收YOY%")
    val monthlyRevenueYoY: String = "",

    /**
     * 累計YOY%
     */
    @SerializedName("累計YOY%")
    val totalRevenueYoY: String = "",

    /**
     * 單月營收(百萬)最高值
     */
    @SerializedName("單月營收(百萬)最高值")
    val monthlyRevenueMax: String = "",

    /**
     * IFRS每股稅後盈餘(元)
     */
    @SerializedName("IFRS每股稅後盈餘(元)")
    val ifrsEpsAfterTax: String = "",

    /**
     * IFRS產業本益比(近四季)
     */
    @SerializedName("IFRS產業本益比(近四季)")
    val ifrsIndustryPER: String = "",

    /**
     * 近20日收盤價漲幅
     */
    @SerializedName("近20日收盤價漲幅")
    val recentlyTwentyDaysClosePriceQuoteChange: String = "",

    /**
     * 成交張數
     */
    @SerializedName("成交張數")
    val transactionVolume: String = "",

    /**
     * 近20日成交均量
     */
    @SerializedName("近20日成交均量")
    val recentlyTwentyDaysTransactionAvgVolume: String = "",

    /**
     * 單月營收創歷史新高
     */
    @SerializedName("單月營收創歷史新高")
    val revenueInHistoryState: String = "",

    /**
     * 單月營收創N月新高
     */
    @SerializedName("單月營收創N月新高")
    val highestRevenueInMonth: String = ""
)
