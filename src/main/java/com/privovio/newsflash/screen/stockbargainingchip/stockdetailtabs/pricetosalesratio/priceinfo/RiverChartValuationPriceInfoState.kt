/*
 * Gathers the valuation readout for a chart position: the expensive, reasonable and cheap prices
 * with their multiples, plus the close price. getState reads the data object attached to the first
 * entry each set has at x, not the plotted y value. Every value starts as NaN and is filled in
 * from whichever sets carry a matching payload.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo

import com.privovio.newsflash.module.usecase.pricetosalesratio.UseCasePriceSalesRatio
import com.privovio.newsflash.module.usecase.pricetosalesratio.UseCasePriceToSalesRatio
import com.github.mikephil.charting.data.LineDataSet

data class RiverChartValuationPriceInfoState(
    val expensivePrice: Double,
    val expensivePriceMultiple: Double,
    val reasonablePrice: Double,
    val reasonablePriceMultiple: Double,
    val cheapPrice: Double,
    val cheapPriceMultiple: Double,
    val closePrice: Double
) {
    companion object {
        fun default() = RiverChartValuationPriceInfoState(
            expensivePrice = Float.NaN.toDouble(),
            expensivePriceMultiple = Float.NaN.toDouble(),
            reasonablePrice = Float.NaN.toDouble(),
            reasonablePriceMultiple = Float.NaN.toDouble(),
            cheapPrice = Float.NaN.toDouble(),
            cheapPriceMultiple = Float.NaN.toDouble(),
            closePrice = Float.NaN.toDouble()
        )

        fun getState(x: Float, dataSets: List<LineDataSet>): RiverChartValuationPriceInfoState {
            var state = default()
            for (set in dataSets) {
                val entryForValue = set.getEntriesForXValue(x)?.firstOrNull() ?: continue
                val data = entryForValue.data
                // A UseCasePriceSalesRatio payload supplies the six valuation fields and leaves
                // closePrice as it is, so results from different sets merge into one state; a
                // later set of the same kind overwrites an earlier one.
                state = if (data is UseCasePriceSalesRatio) {
                    state.copy(
                        expensivePrice = data.expensivePrice,
                        expensivePriceMultiple = data.expensivePriceMultiple,
                        reasonablePrice = data.reasonablePrice,
                        reasonablePriceMultiple = data.reasonablePriceMultiple,
                        cheapPrice = data.cheapPrice,
                        cheapPriceMultiple = data.cheapPriceMultiple
                    )
                } else {
                    // A UseCasePriceToSalesRatio payload supplies only closePrice, and an entry
                    // with any other or null data leaves the state unchanged.
                    if (data is UseCasePriceToSalesRatio) {
                        state.copy(
                            closePrice = data.closePrice
                        )
                    } else {
                        state
                    }
                }
            }
            return state
        }
    }
}
