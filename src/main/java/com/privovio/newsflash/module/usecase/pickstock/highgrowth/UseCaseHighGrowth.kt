package com.privovio.newsflash.module.usecase.pickstock.highgrowth

/**
 * Revenue figures, year-over-year growth and cost price may be null; the pre-announcement change
 * and post-announcement close are never null.
 */
data class UseCaseHighGrowth(
    val commKey: String,            //股票代號
    val commName: String,           //股票中文名
    val announcementDate: String,   //公告日
    val revenueHitsRecordHigh: Int?,
    val revenueHitsNMonthHigh: Int?,
    val monthlyRevenueYoy: Double?, //當月營收年增率
    val quoteChangeAnnouncementTMinus3: Double, //公告日前 3 日漲幅 (%)
    val closePriceAnnouncementTPlus4: Double,   //公告日後 4 日收盤價(元)
    val costPrice: Double?,         //成本(元)
    val date: Int,                  //日期
    val isNew: Boolean              //是否被選股
)
