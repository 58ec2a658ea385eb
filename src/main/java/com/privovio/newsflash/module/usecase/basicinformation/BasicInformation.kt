/*
 * Holds one stock's basic profile: industry and division, business scope, capital and market value
 * in hundred-million units, listing year, valuation ratios, return and yield, moving-average
 * arrangement, and one- and three-year price highs and lows. The companion's EMPTY value marks
 * data that is unavailable.
 */
package com.privovio.newsflash.module.usecase.basicinformation

/**
 * 基本資訊
 */
data class BasicInformation(
    val industryId: String,
    val industryName: String,
    val industryDivisionId: String,
    val industryDivisionName: String,
    val businessScope: String,
    val capitalStockInHundredMillion: Double,//億
    val marketValueInHundredMillion: Double,//億
    val listedYear: Int,
    val peRatio: Double,
    val estimatePeRatio: Double,
    val pbRatio: Double,
    val yearlyRoe: Double,
    val yieldRate: Double,
    val maArrangement: MaArrangement,
    val highestPriceInYear: Double,
    val highestPriceInThreeYear: Double,
    val lowestPriceInYear: Double,
    val lowestPriceInThreeYear: Double
) {
    companion object {
        /**
         * Strings are empty and numbers NaN rather than 0, so a real zero is never confused with
         * no data; listedYear is 0 and maArrangement Unknown. NaN never equals itself, so callers
         * must test with isNaN.
         */
        val EMPTY = BasicInformation(
            industryId = "",
            industryName = "",
            industryDivisionId = "",
            industryDivisionName = "",
            businessScope = "",
            capitalStockInHundredMillion = Double.NaN,
            marketValueInHundredMillion = Double.NaN,
            listedYear = 0,
            peRatio = Double.NaN,
            estimatePeRatio = Double.NaN,
            pbRatio = Double.NaN,
            yearlyRoe = Double.NaN,
            yieldRate = Double.NaN,
            maArrangement = MaArrangement.Unknown,
            highestPriceInYear = Double.NaN,
            highestPriceInThreeYear = Double.NaN,
            lowestPriceInYear = Double.NaN,
            lowestPriceInThreeYear = Double.NaN
        )
    }
}
