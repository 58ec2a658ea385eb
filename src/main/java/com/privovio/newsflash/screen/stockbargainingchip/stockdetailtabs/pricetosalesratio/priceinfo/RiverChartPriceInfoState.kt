/*
 * Builds the per-line readout for a river chart at a chosen x position. getState starts from
 * default(), takes the first entry each data set has at x, and turns it into a PriceInfo. It
 * stores that PriceInfo in the field that matches the set's subtype, building a new state with
 * copy at each step.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo

import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.RiverLineDataSet

data class RiverChartPriceInfoState(
    val firstLineInfo: PriceInfo,
    val secondLineInfo: PriceInfo,
    val thirdLineInfo: PriceInfo,
    val fourthLineInfo: PriceInfo,
    val fifthLineInfo: PriceInfo,
    val lastLineInfo: PriceInfo,
    val closePriceLineInfo: PriceInfo,
) {
    companion object {
        fun default() = RiverChartPriceInfoState(
            firstLineInfo = PriceInfo(),
            secondLineInfo = PriceInfo(),
            thirdLineInfo = PriceInfo(),
            fourthLineInfo = PriceInfo(),
            fifthLineInfo = PriceInfo(),
            lastLineInfo = PriceInfo(),
            closePriceLineInfo = PriceInfo()
        )

        fun getState(
            x: Float,
            dataSets: List<RiverLineDataSet>
        ): RiverChartPriceInfoState {
            // Fields whose set is absent, or has no entry at x, keep the placeholder title and NaN
            // from default().
            var state = default()
            for (set in dataSets) {
                // Only the first entry at x is used, and a set with no entry there is skipped.
                val entryForValue = set.getEntriesForXValue(x)?.firstOrNull() ?: continue
                val priceInfo = PriceInfo(
                    title = if (set is RiverLineDataSet.ClosePriceDataSet) {
                        "月收盤價"
                    } else {
                        // A ratio line is labelled by its multiple, formatted to one decimal with
                        // "-" passed as the invalid text and the default title's suffix appended;
                        // the close-price line gets a fixed label instead.
                        set.lineRatio.toNumberFormat(
                            decimalCount = 1, autoFillZero = false,
                            notValidText = "-"
                        ) + "倍"
                    },
                    value = entryForValue.y.toDouble()
                )
                // This when is an expression, so the compiler requires it to cover every subtype
                // and a new RiverLineDataSet subtype needs a branch here; if two sets share a
                // subtype, the later one in the list wins.
                state = when (set) {
                    is RiverLineDataSet.TopLineDataSet -> {
                        state.copy(firstLineInfo = priceInfo)
                    }
                    is RiverLineDataSet.SecondLineDataSet -> {
                        state.copy(secondLineInfo = priceInfo)
                    }
                    is RiverLineDataSet.ThirdLineDataSet -> {
                        state.copy(thirdLineInfo = priceInfo)
                    }
                    is RiverLineDataSet.FourthLineDataSet -> {
                        state.copy(fourthLineInfo = priceInfo)
                    }
                    is RiverLineDataSet.FifthLineDataSet -> {
                        state.copy(fifthLineInfo = priceInfo)
                    }
                    is RiverLineDataSet.SixthLineDataSet -> {
                        state.copy(lastLineInfo = priceInfo)
                    }
                    is RiverLineDataSet.ClosePriceDataSet -> {
                        state.copy(closePriceLineInfo = priceInfo)
                    }
                }
            }
            return state
        }
    }
}
