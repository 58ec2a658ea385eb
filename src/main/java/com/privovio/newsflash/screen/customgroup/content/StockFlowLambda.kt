/*
 * Builds the stock data flow for one custom group. The Success value it is invoked with is not
 * used.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds the use cases, group id and view model that the pipeline needs. Each invoke builds a new
 * flow chain from them.
 */
internal class StockFlowLambda(
    private val getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    private val customGroupId: String,
    private val viewModel: CustomGroupViewModel,
    private val getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    private val stockPropertyUseCase: StockPropertyUseCase,
    private val instantTickUseCase: InstantTickUseCase
) : (CustomGroupViewModel.FlowState.Success) -> Flow<CustomGroupViewModel.FlowState> {
    override fun invoke(it: CustomGroupViewModel.FlowState.Success): Flow<CustomGroupViewModel.FlowState> {
        // The steps run in this order. The group flow is wrapped so nulls are skipped, then passed
        // through collectCommodityIds with customGroupId, then through marketFilter with the view
        // model. Next, transformLatest cancels the FlatMapLatestTransform block still running for
        // an older value when a newer value arrives, so only the latest value keeps emitting.
        // Last, catch passes exceptions from the steps above it to FlowStateCatchHandler; it does
        // not catch exceptions thrown by downstream collectors.
        return getCustomGroupFlowUseCase()
            .let(::NotNullMappedFlow)
            .let { flow ->
                flow.collectCommodityIds(
                    customGroupId = customGroupId
                )
            }
            .let { flow ->
                flow.marketFilter(
                    viewModel = viewModel
                )
            }
            .transformLatest(
                FlatMapLatestTransform(
                    viewModel = viewModel,
                    getRevenueFlashUseCase = getRevenueFlashUseCase,
                    stockPropertyUseCase = stockPropertyUseCase,
                    instantTickUseCase = instantTickUseCase
                )
            )
            .catch(
                FlowStateCatchHandler()
            )
    }
}
