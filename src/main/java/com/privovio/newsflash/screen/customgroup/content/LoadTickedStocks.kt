/*
 * Takes the revenue flash data, picks the entries for this group's stock ids and converts them to
 * stocks. It then forwards every state from a live tick flow built for those stocks.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewState
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LoadTickedStocks(
    private val stockIds: List<String>,
    private val instantTickUseCase: InstantTickUseCase,
    private val viewModel: CustomGroupViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<CustomGroupViewModel.FlowState>, value: List<UseCaseRevenueFlash2>) {

        var stockList: List<RevenueFlashStock2>? = null

        // 拿到自選股的 revenue flash data
        val revenueFlashData: List<UseCaseRevenueFlash2> = value
        // The result keeps the order of stockIds, and ids with no matching data are dropped. For
        // example, ids [A, B, C] with data only for A and C give [A, C].
        stockList = stockIds.mapNotNull { stockId ->
            val stockData: UseCaseRevenueFlash2? =
                revenueFlashData.find {
                    it.commKey == stockId
                }
            stockData
        }.map {
            // isThisMonth is true only when the view model requests this month's data.
            RevenueFlashStock2.convertFromUseCaseRevenueFlashData(it)
                .copy(isThisMonth = viewModel.dataRequestMonth == CustomGroupRootViewState.DataRequestMonth.ThisMonth)
        }

        // emitAll suspends until the tick flow completes, forwarding each state it produces.
        collector.emitAll(
            // 拿到 tick 即時股價
            StockTickFlow(
                instantTickUseCase(stockList!!.map { it.id }),
                relevantStocks = stockList
            )
        )
    }
}
