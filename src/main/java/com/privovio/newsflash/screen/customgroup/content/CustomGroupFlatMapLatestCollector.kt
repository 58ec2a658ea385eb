package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Maps each [CustomGroupViewModel.FlowState] to the flow chosen by folding the state,
 * and forwards everything that flow emits.
 */
class CustomGroupFlatMapLatestCollector(
    private val getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    private val customGroupId: String,
    private val viewModel: CustomGroupViewModel,
    private val getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    private val stockPropertyUseCase: StockPropertyUseCase,
    private val instantTickUseCase: InstantTickUseCase,
) : suspend (FlowCollector<Any?>, CustomGroupViewModel.FlowState) -> Unit {
    /**
     * Runs once per incoming state. Each state builds a fresh fold lambda and a fresh state
     * lambda.
     */
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        it: CustomGroupViewModel.FlowState
    ) {
        // Folding the state picks which flow to forward. The state itself is also handed to
        // ErrorFlowLambda.
        val collect = it.fold(
            StockFlowLambda(
                getCustomGroupFlowUseCase,
                customGroupId,
                viewModel,
                getRevenueFlashUseCase,
                stockPropertyUseCase,
                instantTickUseCase
            ),
            ErrorFlowLambda(it)
        )
        // emitAll suspends until the chosen flow completes or this call is cancelled.
        collector.emitAll(collect)
    }
}
