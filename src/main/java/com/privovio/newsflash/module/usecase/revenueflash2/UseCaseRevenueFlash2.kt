/*
 * Holds one revenue flash record for a company: identifiers, an announcement date, revenue
 * figures, growth rates and prices around the announcement. Most numeric fields are nullable, but
 * the two price fields always need a value. A shared default record fills text fields with empty
 * strings, decimal figures with NaN and the two integer counts with zero. The nested enum turns a
 * text code into the revenue's place in history.
 */
package com.privovio.newsflash.module.usecase.revenueflash2

data class UseCaseRevenueFlash2(
    val commKey: String,
    val commName: String,
    val industry: String,
    val announcementDate: String,
    val revenueHitsNMonthHigh: Int?,
    val revenueInHistoryState: RevenueInHistoryState,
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
) {

    companion object {
        /**
         * Uses NaN rather than null for decimals, so callers must test with isNaN; an equality
         * check against NaN is always false.
         */
        val default: UseCaseRevenueFlash2 = UseCaseRevenueFlash2(
            commKey = "",
            commName = "",
            industry = "",
            announcementDate = "",
            revenueHitsNMonthHigh = 0,
            revenueInHistoryState = RevenueInHistoryState.None,
            revenueHitsRecordHigh = 0,
            monthlyRevenueOf100MillionYuan = Double.NaN,
            accumulatedRevenueOf100MillionYuan = Double.NaN,
            monthlyRevenueYoy = Double.NaN,
            accumulatedYoy = Double.NaN,
            date = "",
            realGrowthRate = Double.NaN,
            estimatedGrowthRate = Double.NaN,
            estimatedAccRevenue = Double.NaN,
            costPrice = Double.NaN,
            closePriceAnnouncementTPlus4 = Double.NaN,
            quoteChangeAnnouncementTMinus3 = Double.NaN
        )
    }

    /**
     * None covers every code that is neither highest nor lowest.
     */
    enum class RevenueInHistoryState {
        Highest,
        Lowest,
        None;

        companion object {

            /**
             * @param code state code as a [String] value: "1" for highest, "-1" for lowest
             */
            fun getFromCode(code: String): RevenueInHistoryState {
                // Matching is exact: "1" gives Highest, but "0", "", "+1" or " 1" all fall through
                // to None.
                return when (code) {
                    "1" -> {
                        Highest
                    }
                    "-1" -> {
                        Lowest
                    }
                    else -> {
                        None
                    }
                }
            }
        }
    }
}
