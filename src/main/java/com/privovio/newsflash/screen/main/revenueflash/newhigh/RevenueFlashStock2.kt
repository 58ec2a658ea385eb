/*
 * Holds one stock row for a revenue-flash list. convertFromUseCaseRevenueFlashData builds it from
 * a UseCaseRevenueFlash2 record with every quote field set to NaN, and copy(tick) later fills in
 * live prices from a Tick. The EventItem overrides let a list differ match rows by id, compare
 * them by full data-class equality, and send a price-only payload when a row is rebound.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.ifZeroToNaN
import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.newsflash.screen.main.revenueflash.newrelease.EventItem
import com.privovio.publicfeature.instanttick.Tick
import java.util.Calendar

data class RevenueFlashStock2(
    val id: String,
    val name: String,
    val price: Double,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val priceQuoteChange: Double,
    val industry: String,
    val releaseDate: Calendar?,
    val revenueInHistoryState: RevenueInHistoryState,
    val highestRevenueInMonth: Int?,
    val monthlyRevenue: Double,
    val totalRevenue: Double,
    val monthlyRevenueYoy: Double,
    val totalRevenueYoy: Double,
    val quarterlyTrendImg: String,
    val recentlyOneYearRevenue: Double,
    val recentlyOneYearRevenueGrowing: Double,
    val signalDate: Calendar,
    val costPrice: Double = Double.NaN,
    val quoteChangeBeforeAnnouncement: Double = Double.NaN,
    val quoteChangeAfterAnnouncement: Double = Double.NaN,
    val estimatedAccRevenue: Double = Double.NaN,
    val realGrowthRate: Double = Double.NaN,
    val estimatedGrowthRate: Double = Double.NaN,

    //是否標示公告前報價
    val isHighlightQuoteBefore: Boolean,

    // 是否為本月營收 (自選股可切換上月)
    val isThisMonth: Boolean = true
) : EventItem {
    enum class RevenueInHistoryState {
        None,
        Highest,
        Lowest;

        companion object {
            /**
             * Maps each use-case state to the enum value of the same name. The `when` is
             * exhaustive with no else branch, so adding a state to the use-case enum breaks
             * compilation here until it is mapped.
             */
            fun getFromUseCaseRevenueInHistoryState(state: UseCaseRevenueFlash2.RevenueInHistoryState) =
                when (state) {
                    UseCaseRevenueFlash2.RevenueInHistoryState.None -> RevenueInHistoryState.None
                    UseCaseRevenueFlash2.RevenueInHistoryState.Highest -> RevenueInHistoryState.Highest
                    UseCaseRevenueFlash2.RevenueInHistoryState.Lowest -> RevenueInHistoryState.Lowest
                }
        }
    }

    /**
     * Declared in the class body rather than the constructor, so it takes no part in equals,
     * hashCode or the generated copy. Each copy recomputes it from that copy's signalDate.
     */
    override val timeInMillisecond: Long = signalDate.timeInMillis

    /**
     * Keeps every other field and recomputes the change since announcement from the live close.
     * For example, a close of 110 with a costPrice of 100 gives 0.1. If costPrice is NaN, the
     * result is NaN.
     */
    fun copy(tick: Tick): RevenueFlashStock2 {
        return copy(
            price = tick.closePrice,
            limitUp = tick.ceilingPrice,
            limitDown = tick.floorPrice,
            priceQuoteChange = tick.priceChangedPercentage,
            quoteChangeAfterAnnouncement = tick.closePrice / costPrice - 1
        )
    }

    override fun areItemsTheSame(anotherItem: EventItem): Boolean {
        // Rows are the same item only when both are RevenueFlashStock2 with the same id. Any other
        // EventItem type never matches.
        return if (anotherItem is RevenueFlashStock2) {
            id == anotherItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(anotherItem: EventItem): Boolean {
        return if (anotherItem is RevenueFlashStock2) {
            // Uses the data-class equality, which covers every constructor property, including
            // costPrice and the Calendar fields.
            this == anotherItem
        } else {
            false
        }
    }

    /**
     * Only the price is compared. Changes in other fields yield a null payload here, although
     * areContentsTheSame may still report a difference. With `==` on Double, two NaN prices
     * compare unequal, so rows still waiting for a first tick get PRICE_CHANGED. Other item types
     * return false rather than null.
     */
    override fun getChangePayload(anotherItem: EventItem): Any? {
        return if (anotherItem is RevenueFlashStock2) {
            if (price == anotherItem.price) {
                null
            } else {
                NewHighStockAdapter.PRICE_CHANGED
            }
        } else {
            false
        }
    }

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 2

        /**
         * signalDate is the current Taipei time at conversion, not a date from the record. The
         * row's sort time is therefore when it was built.
         */
        fun convertFromUseCaseRevenueFlashData(data: UseCaseRevenueFlash2): RevenueFlashStock2 {
            val id = data.commKey

            val name = data.commName

            val industry = data.industry

            val releaseDate = data.announcementDate.yyyyMMddToCalendar()

            val revenueInHistoryState = RevenueInHistoryState.getFromUseCaseRevenueInHistoryState(
                data.revenueInHistoryState
            )

            val highestRevenueInMonth = data.revenueHitsNMonthHigh

            val monthlyRevenue = data.monthlyRevenueOf100MillionYuan.ifZeroToNaN()

            val totalRevenue = data.accumulatedRevenueOf100MillionYuan.ifZeroToNaN()

            val monthlyRevenueYoy = data.monthlyRevenueYoy.ifZeroToNaN()

            val totalRevenueYoy = data.accumulatedYoy.ifZeroToNaN()

            val signalDate = getTaipeiTime()

            val costPrice = data.costPrice.ifZeroToNaN()

            // Taken as-is without ifZeroToNaN, unlike the neighbouring values.
            val quoteChangeBeforeAnnouncement = data.quoteChangeAnnouncementTMinus3

            // Uses the close four days after announcement over costPrice, for example 52 / 40 − 1
            // = 0.3. copy(tick) later replaces this value with the live close over the same
            // costPrice.
            val quoteChangeAfterAnnouncement = data.closePriceAnnouncementTPlus4 / costPrice - 1

            val realGrowthRate = data.realGrowthRate.ifZeroToNaN()

            val estimatedGrowthRate = data.estimatedGrowthRate.ifZeroToNaN()

            val estimatedAccRevenue = data.estimatedAccRevenue.ifZeroToNaN()

            // Fields with no source in the record get fixed values: an empty trend image, 0.0 for
            // both one-year figures, and no highlight. isThisMonth keeps its default of true.
            return RevenueFlashStock2(
                id = id,
                name = name,
                industry = industry,
                releaseDate = releaseDate,
                revenueInHistoryState = revenueInHistoryState,
                highestRevenueInMonth = highestRevenueInMonth,
                monthlyRevenue = monthlyRevenue,
                totalRevenue = totalRevenue,
                monthlyRevenueYoy = monthlyRevenueYoy,
                totalRevenueYoy = totalRevenueYoy,
                price = Double.NaN,
                limitUp = Double.NaN,
                limitDown = Double.NaN,
                priceQuoteChange = Double.NaN,
                quarterlyTrendImg = "",
                recentlyOneYearRevenue = 0.0,
                recentlyOneYearRevenueGrowing = 0.0,
                signalDate = signalDate,
                costPrice = costPrice,
                quoteChangeBeforeAnnouncement = quoteChangeBeforeAnnouncement,
                quoteChangeAfterAnnouncement = quoteChangeAfterAnnouncement,
                estimatedAccRevenue = estimatedAccRevenue,
                realGrowthRate = realGrowthRate,
                estimatedGrowthRate = estimatedGrowthRate,
                isHighlightQuoteBefore = false
            )
        }
    }
}
