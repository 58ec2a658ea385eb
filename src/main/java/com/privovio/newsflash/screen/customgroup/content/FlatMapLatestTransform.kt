/*
 * Adapts the view model's emitMonthChangedFlows into a suspend function of a collector and a
 * commodity id list, so it can be passed where such a function is expected. The three use cases
 * are fixed at construction and handed on with every call.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each list of the group's commodity ids, follows their revenue flash and ticks, again on
 * every month change.
 */
internal class FlatMapLatestTransform(
    private val viewModel: CustomGroupViewModel,
    private val getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    private val stockPropertyUseCase: StockPropertyUseCase,
    private val instantTickUseCase: InstantTickUseCase
) : suspend (FlowCollector<CustomGroupViewModel.FlowState>, List<String>) -> Unit {
    /**
     * Runs once for each id list it is given. Everything emitted comes from emitMonthChangedFlows
     * writing into this collector.
     */
    override suspend fun invoke(
        collector: FlowCollector<CustomGroupViewModel.FlowState>,
        commodityIds: List<String>
    ) {
        viewModel.emitMonthChangedFlows(
            collector = collector,
            commodityIds = commodityIds,
            getRevenueFlash2UseCase = getRevenueFlashUseCase,
            stockPropertyUseCase = stockPropertyUseCase,
            instantTickUseCase = instantTickUseCase
        )
    }
}
