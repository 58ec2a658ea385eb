/*
 * Turns a Unit trigger flow into a flow of revenue-row lists. Each collection wraps the downstream
 * collector in a RevenueFlashCollector, so every upstream Unit causes a full reload and one
 * emitted list. Nothing is cached between triggers, and two collectors each repeat all lookups.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RevenueFlashFlow(
    private val flow: Flow<Unit>,
    private val getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    private val viewModel: CustomGroupViewModel,
    private val stockIds: List<String>,
    private val stockPropertyUseCase: StockPropertyUseCase
) : Flow<List<UseCaseRevenueFlash2>> {
    override suspend fun collect(collector: FlowCollector<List<UseCaseRevenueFlash2>>) {
        flow.collect(
            RevenueFlashCollector(
                collector = collector,
                getRevenueFlashUseCase = getRevenueFlashUseCase,
                viewModel = viewModel,
                stockIds = stockIds,
                stockPropertyUseCase = stockPropertyUseCase
            )
        )
    }
}
