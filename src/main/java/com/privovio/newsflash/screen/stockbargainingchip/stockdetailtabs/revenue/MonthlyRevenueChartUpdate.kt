/*
 * Handles a selected x on the monthly revenue chart. It first places the monthly pricing layout
 * using the guidelines shared by all revenue charts, then positions the time label at that x, then
 * requests pricing for the matching MonthlyRevenue index.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.updateDateLabelPosition

internal class MonthlyRevenueChartUpdate(
    private val chart: CustomCombinedChart,
    private val fragment: RevenueFragment
) : (Float?) -> Unit {
    override fun invoke(value: Float?) {
        // Null input skips all three steps; the pricing index is x truncated toward zero, so 11.9
        // becomes 11.
        value?.let {
            updatePricingLayoutPosition(
                it,
                chart,
                fragment.binding.monthlyRevenuePricingConstraintLayout,
                fragment.binding.revenuePricingLeftXGuideline,
                fragment.binding.revenuePricingRightXGuideline
            )

            updateDateLabelPosition(
                chart,
                it,
                fragment.binding.monthlyRevenuePricingTimeTextView
            )

            //update pricing data
            fragment.viewModel.pricing(RevenuePricingIndex.MonthlyRevenue(it.toInt()))
        }
    }
}
