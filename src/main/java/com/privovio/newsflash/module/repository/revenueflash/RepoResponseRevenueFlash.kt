package com.privovio.newsflash.module.repository.revenueflash

import com.google.gson.annotations.SerializedName

/**
 * 營收小飛機的 response
 *
 * @property stockId 股票代號
 * @property stockName 股票名稱
 * @property industry 產業
 * @property revenueDate 營收年月
 * @property releaseDate 公告日
 * @property highestRevenueInMonth 營收創N月新高
 * @property revenueInHistoryState 營收創新高
 * @property monthlyRevenue 單月營收億元
 * @property totalRevenue 累計營收億元
 * @property monthlyRevenueMoM 月營收MOM%
 * @property monthlyRevenueYoY 月營收YOY%
 * @property totalRevenueYoY 累計YOY%
 * @property recentlyTwentyDaysQuoteChange 近20日漲跌幅%
 * @property volume 成交量
 * @property scalePercentCompareWithTwentyDaysVolume 較20日均量縮放N%
 * @property eps 公告基本每股盈餘(元)
 * @property recentlyFourQuarterPER 本益比(近四季)
 * @property monthlyAvgPrice 月均價
 * @property recentlyOneYearRevenueGrowing 近12月營收合併成長(%)
 * @property recentlyOneYearRevenue 近12月累計合併營收(億)
 */
data class RepoResponseRevenueFlash(
    @SerializedName("股票代號")
    val stockId: String = "",
    @SerializedName("股票名稱")
    val stockName: String = "",
    @SerializedName("產業")
    val industry: String = "",
    @SerializedName("營收年月")
    val revenueDate: String = "",
    @SerializedName("公告日")
    val releaseDate: String = "",
    @SerializedName("營收創N月新高")
    val highestRevenueInMonth: String = "",
    @SerializedName("營收創新高")
    val revenueInHistoryState: String = "",
    @SerializedName("單月營收億元")
    val monthlyRevenue: String = "",
    @SerializedName("累計營收億元")
    val totalRevenue: String = "",
    @SerializedName("月營收MOM%")
    val monthlyRevenueMoM: String = "",
    @SerializedName("月營收YOY%")
    val monthlyRevenueYoY: String = "",
    @SerializedName("累計YOY%")
    val totalRevenueYoY: String = "",
    @SerializedName("近20日漲跌幅%")
    val recentlyTwentyDaysQuoteChange: String = "",
    @SerializedName("成交量")
    val volume: String = "",
    @SerializedName("較20日均量縮放N%")
    val scalePercentCompareWithTwentyDaysVolume: String = "",
    @SerializedName("公告基本每股盈餘(元)")
    val eps: String = "",
    @SerializedName("本益比(近四季)")
    val recentlyFourQuarterPER: String = "",
    @SerializedName("月均價")
    val monthlyAvgPrice: String = "",
    @SerializedName("近12月營收合併成長(%)")
    val recentlyOneYearRevenueGrowing: String = "",
    @SerializedName("近12月累計合併營收(億)")
    val recentlyOneYearRevenue: String = ""
)
