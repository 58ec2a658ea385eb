/*
 * Koin factory that returns a new ProductChartViewModel on each invocation. It takes nothing from
 * the scope and ignores any parameters passed in.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.product.chart.ProductChartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of ProductChartViewModel
 * */
internal object ProductChartViewModelDefinition : Function2<Scope, ParametersHolder, ProductChartViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductChartViewModel {
        return ProductChartViewModel()
    }
}
