/*
 * Removes EmergingStock commodities from each emitted ID list by asking the view model's market
 * use case per ID, then forwards the remaining IDs in their original order.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.publicfeature.stocktradestatus.State

import kotlinx.coroutines.flow.FlowCollector

internal class GroupMarketFilterCollector<T : List<String>>(
    private val collector: FlowCollector<List<String>>,
    private val viewModel: CustomGroupViewModel
) : FlowCollector<List<String>> {
    override suspend fun emit(v: List<String>) {
        val commodityIds: MutableList<String> = mutableListOf()
        v.forEach {
            // A failed lookup gives null, which falls to the else branch, so IDs with an unknown
            // market are kept.
            val commonMarket = viewModel.getCommodityMarketUseCase(it).getOrNull()

            val isExclusion = when (commonMarket) {
                /**
                 * 興櫃
                 */
                State.Market.Tpex.EmergingStock -> true
                else -> false
            }

            if (!isExclusion) {
                commodityIds.add(it)
            }
        }

        // An empty or fully excluded input still emits an empty list.
        collector.emit(commodityIds)
    }
}
