/*
 * Holds one announcement record for a stock: revenue-high indicators, yearly revenue change,
 * prices around the announcement, an optional cost price and a new flag.
 */
package com.privovio.newsflash.module.usecase.pickstock.newhigh

/**
 * The revenue-high and cost fields are nullable, so they may be absent, while the two announcement
 * price figures and the date are always present.
 */
data class UseCaseNewHigh(
    val commKey: String,
    val commName: String,
    val announcementDate: String,
    val revenueHitsRecordHigh: Int?,
    val revenueHitsNMonthHigh: Int?,
    val monthlyRevenueYoy: Double?,
    val quoteChangeAnnouncementTMinus3: Double,
    val closePriceAnnouncementTPlus4: Double,
    val costPrice: Double?,
    val date: Int,
    val isNew: Boolean,
)
