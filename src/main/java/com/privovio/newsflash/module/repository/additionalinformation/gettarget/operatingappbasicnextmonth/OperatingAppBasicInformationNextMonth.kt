/*
 * Declares an immutable record of per-stock revenue, growth and price fields that extends
 * AdditionalInformation. Its companion holds the key path and cache strategy that the repository
 * hands to the target lookup.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit

/**
 * Most numeric fields are nullable, but the last two are non-null Doubles; commKey is the value
 * matched against requested stock ids.
 */
data class OperatingAppBasicInformationNextMonth(
    val commKey: String,

    val commName: String,

    val announcementDate: String,

    val revenueHitsNMonthHigh: Int?,

    val revenueHitsRecordHigh: Int?,

    val monthlyRevenueOf100MillionYuan: Double?,

    val accumulatedRevenueOf100MillionYuan: Double?,

    val monthlyRevenueYoy: Double?,

    val accumulatedYoy: Double?,

    val date: String,

    val realGrowthRate: Double?,

    val estimatedGrowthRate: Double?,

    val estimatedAccRevenue: Double?,

    val costPrice: Double?,

    val closePriceAnnouncementTPlus4: Double,

    val quoteChangeAnnouncementTMinus3: Double,
) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "OperatingAppBasicInformationNextMonth"
        val KEY_NAME_PATH = listOf("Key")
        val CACHE_STRATEGY = CacheStrategy.Plus(2, TimeUnit.MINUTES)
    }
}
