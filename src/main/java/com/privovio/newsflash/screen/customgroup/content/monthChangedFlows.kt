/*
 * Holds two helpers for the group's month-driven pipeline. The source wraps a Unit signal flow in
 * a RevenueFlashFlow that loads the revenue flash for the ids. The transform returns a
 * collector-receiver function that hands each loaded list to a LoadTickedStocks.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * On each month-changed signal, loads the revenue flash of [commodityIds] for the view model's
 * month.
 */
internal fun Flow<Unit>.monthChangedSource(
    getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    viewModel: CustomGroupViewModel,
    commodityIds: List<String>,
    stockPropertyUseCase: StockPropertyUseCase
): Flow<List<UseCaseRevenueFlash2>> = RevenueFlashFlow(
    flow = this,
    getRevenueFlashUseCase = getRevenueFlashUseCase,
    viewModel = viewModel,
    stockIds = commodityIds,
    stockPropertyUseCase = stockPropertyUseCase
)

/**
 * Turns a month's revenue flash into the group's stocks and follows their ticks.
 */
internal fun monthChangedTransform(
    commodityIds: List<String>,
    instantTickUseCase: InstantTickUseCase,
    viewModel: CustomGroupViewModel
): suspend FlowCollector<CustomGroupViewModel.FlowState>.(List<UseCaseRevenueFlash2>) -> Unit {
    // Built once per call, so every list the returned function handles goes through this same
    // instance.
    val loadTickedStocks = LoadTickedStocks(
        stockIds = commodityIds,
        instantTickUseCase = instantTickUseCase,
        viewModel = viewModel
    )
    // The receiver is the collector, passed on as this.
    return { revenueFlashes -> loadTickedStocks(this, revenueFlashes) }
}
