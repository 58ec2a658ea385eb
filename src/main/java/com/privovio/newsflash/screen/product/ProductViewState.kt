/*
 * Default state pairs an empty chart and an empty summary, seeding the view model's LiveData.
 */
package com.privovio.newsflash.screen.product

import com.privovio.newsflash.screen.product.chart.ProductChartViewState
import com.privovio.newsflash.screen.product.summary.Summary

data class ProductViewState(
    val chartViewState: ProductChartViewState = ProductChartViewState(),
    val summary: Summary = Summary()
)
