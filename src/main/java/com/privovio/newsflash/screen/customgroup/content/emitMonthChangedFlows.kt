/*
 * Drives the month-changed pipeline: each signal, plus one at start, sets Loading, loads data for
 * the given commodity IDs through monthChangedSource, and maps results via monthChangedTransform
 * into FlowState values sent to the caller's collector.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal suspend fun CustomGroupViewModel.emitMonthChangedFlows(
    collector: FlowCollector<CustomGroupViewModel.FlowState>,
    commodityIds: List<String>,
    getRevenueFlash2UseCase: GetRevenueFlash2UseCase,
    stockPropertyUseCase: StockPropertyUseCase,
    instantTickUseCase: InstantTickUseCase
) {
    // onStart emits Unit so the first load runs without waiting for a signal, and that Unit also
    // passes through onEach, setting Loading.
    requestMonthChangedSignalFlow
        .onStart { emit(Unit) }
        .onEach { setLoadingState() }
        .monthChangedSource(
            getRevenueFlashUseCase = getRevenueFlash2UseCase,
            viewModel = this@emitMonthChangedFlows,
            commodityIds = commodityIds,
            stockPropertyUseCase = stockPropertyUseCase
        )
        .transformLatest(
            transform = monthChangedTransform(
                commodityIds = commodityIds,
                instantTickUseCase = instantTickUseCase,
                viewModel = this@emitMonthChangedFlows
            )
        ).apply {
            // This suspends until the pipeline completes; transformLatest cancels a running
            // transform when a newer upstream value arrives.
            collector.emitAll(this)
        }
}
