/*
 * Responds to a selected x on the yoy chart by placing the yoy pricing layout between the shared
 * revenue guidelines and aligning its time label at that x. It then asks the view model for Yoy
 * pricing at that point.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.updateDateLabelPosition

internal class YoyChartUpdate(
    private val chart: CustomCombinedChart,
    private val fragment: RevenueFragment
) : (Float?) -> Unit {
    override fun invoke(value: Float?) {
        // Null x does nothing; the index is x truncated, so 2.9 becomes 2.
        value?.let {
            updatePricingLayoutPosition(
                it,
                chart,
                fragment.binding.yoyPricingConstraintLayout,
                fragment.binding.revenuePricingLeftXGuideline,
                fragment.binding.revenuePricingRightXGuideline
            )

            updateDateLabelPosition(
                chart,
                it,
                fragment.binding.yoyPricingTimeTextView
            )

            //update pricing data
            fragment.viewModel.pricing(RevenuePricingIndex.Yoy(it.toInt()))
        }
    }
}
