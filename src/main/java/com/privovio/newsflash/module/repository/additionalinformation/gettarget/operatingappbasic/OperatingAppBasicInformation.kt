/*
 * Holds one stock's operating revenue record as an AdditionalInformation subtype. It carries
 * announcement figures, revenue and growth rates, and prices. The repository requests these
 * records through a generic target lookup and matches them to stock ids by commKey.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit

/**
 * Fields typed with ? may be null in the returned data, while the closing price and quote change
 * are always non-null.
 */
data class OperatingAppBasicInformation(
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
    val quoteChangeAnnouncementTMinus3: Double
) : AdditionalInformation() {
    companion object {
        const val TYPE_NAME = "OperatingAppBasicInformation"
        /**
         * Passed to the lookup as its key path.
         */
        val KEY_NAME_PATH = listOf("Key")
        /**
         * Passed to the lookup as its cache strategy, built from 2 and TimeUnit.MINUTES.
         */
        val CACHE_STRATEGY = CacheStrategy.Plus(
            2L,
            TimeUnit.MINUTES
        )
    }
}
