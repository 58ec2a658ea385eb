/*
 * Holds one constituent-stock row for an industry detail tab as an immutable data class whose
 * unknown numbers default to NaN. A row is built from a revenue use-case record by
 * convertFromUseCaseRevenueFlash2Data, then refreshed with live quotes through copy(tick). That
 * copy keeps every revenue field and replaces only the price fields and the after-announcement
 * change. The nested enum maps the use case's history state onto this class's own type.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.publicfeature.instanttick.Tick
import java.util.Calendar

/**
 * Missing numbers are NaN rather than null, so arithmetic on them yields NaN instead of throwing,
 * and callers must test with isNaN, since NaN never equals itself.
 */
data class ConstituentStock(
    val id: String,
    val name: String,
    val price: Double = Double.NaN,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val priceQuoteChange: Double = Double.NaN,
    val industryTotalRevenue: Double = Double.NaN,
    val releaseDate: Calendar? = null,
    val revenueInHistoryState: RevenueInHistoryState = RevenueInHistoryState.None,
    val highestRevenueInMonth: Int? = null,
    val monthlyRevenue: Double = Double.NaN,
    val totalRevenue: Double = Double.NaN,
    val monthlyRevenueYoy: Double = Double.NaN,
    val totalRevenueYoy: Double = Double.NaN,
    val recentlyTwentyDaysQuoteChange: Double = Double.NaN,
    val scalePercentCompareWithTwentyDaysVolume: Double = Double.NaN,
    val recentlyFourQuarterPER: Double = Double.NaN,
    val eps: Double = Double.NaN,
    val quarterlyTrendImg: String = "",
    val recentlyOneYearRevenue: Double = Double.NaN,
    val recentlyOneYearRevenueGrowing: Double = Double.NaN,
    val costPrice: Double = Double.NaN,
    val quoteChangeBeforeAnnouncement: Double = Double.NaN,
    val quoteChangeAfterAnnouncement: Double = Double.NaN,
    val isHighLight: Boolean = false
) {

    /**
     * Returns a new row carrying the tick's close, ceiling, floor and change percentage, with all
     * other fields unchanged. The after-announcement change is recomputed as close / costPrice -
     * 1: close 110 with cost 100 gives 0.1, a NaN cost gives NaN, and a cost of 0 gives infinity.
     */
    fun copy(tick: Tick): ConstituentStock {
        return copy(
            price = tick.closePrice,
            limitUp = tick.ceilingPrice,
            limitDown = tick.floorPrice,
            priceQuoteChange = tick.priceChangedPercentage,
            // change of the current price relative to the cost price
            quoteChangeAfterAnnouncement = tick.closePrice / costPrice - 1,
        )
    }

    /**
     * Defaults to None in the constructor, so rows built without revenue history show no record
     * state.
     */
    enum class RevenueInHistoryState {
        None,
        Highest,
        Lowest;

        companion object {
            /**
             * Maps each use-case state to the same-named state here; because the when is an
             * expression, any new use-case state needs a branch here before this compiles.
             */
            fun getFromUseCaseRevenue2InHistoryState(state: UseCaseRevenueFlash2.RevenueInHistoryState): RevenueInHistoryState {
                return when (state) {
                    UseCaseRevenueFlash2.RevenueInHistoryState.Highest -> Highest
                    UseCaseRevenueFlash2.RevenueInHistoryState.Lowest -> Lowest
                    UseCaseRevenueFlash2.RevenueInHistoryState.None -> None
                }
            }
        }
    }

    companion object {
        fun convertFromUseCaseRevenueFlash2Data(
            data: UseCaseRevenueFlash2,
            industryTotalRevenue: Double
        ): ConstituentStock {
            // Nullable revenue figures become NaN so the row's defaults stay uniform. The
            // after-announcement change uses the T+4 close over cost: 105 over 100 gives 0.05, and
            // a missing cost makes it NaN.
            return ConstituentStock(
                id = data.commKey,
                name = data.commName,
                price = 0.0, // TODO 這邊還未定義
                limitUp = 0.0, // TODO 這邊還未定義
                limitDown = 0.0, // TODO 這邊還未定義
                priceQuoteChange = 0.0, // TODO 這邊還未定義
                industryTotalRevenue = industryTotalRevenue,
                releaseDate = data.announcementDate.yyyyMMddToCalendar(),
                revenueInHistoryState = RevenueInHistoryState.getFromUseCaseRevenue2InHistoryState(data.revenueInHistoryState),
                highestRevenueInMonth = data.revenueHitsNMonthHigh,
                monthlyRevenue = data.monthlyRevenueOf100MillionYuan ?: Double.NaN,
                totalRevenue = data.accumulatedRevenueOf100MillionYuan ?: Double.NaN,
                monthlyRevenueYoy = data.monthlyRevenueYoy ?: Double.NaN,
                totalRevenueYoy = data.accumulatedYoy ?: Double.NaN,
                recentlyTwentyDaysQuoteChange = 0.0, // TODO 這邊還未定義
                scalePercentCompareWithTwentyDaysVolume = 0.0, // TODO 這邊還未定義
                recentlyFourQuarterPER = 0.0, // TODO 這邊還未定義
                eps = 0.0, // TODO 這邊還未定義
                quarterlyTrendImg = "", // TODO 這邊還未定義
                recentlyOneYearRevenue = 0.0, // TODO 這邊還未定義
                recentlyOneYearRevenueGrowing = 0.0, // TODO 這邊還未定義
                costPrice = data.costPrice ?: Double.NaN,
                quoteChangeBeforeAnnouncement = data.quoteChangeAnnouncementTMinus3,
                quoteChangeAfterAnnouncement = data.closePriceAnnouncementTPlus4 / (data.costPrice ?: Double.NaN) - 1,
                isHighLight = false //TODO 這邊還未定義
            )
        }
    }
}
