/*
 * Cold flow wrapper that, on each collect, passes every upstream ID list through
 * GroupMarketFilterCollector, so only IDs outside the EmergingStock market reach the downstream
 * collector.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 過濾符合市場的 commodityIds
 */
fun Flow<List<String>>.marketFilter(
    viewModel: CustomGroupViewModel
) = object : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        val takeCollector = GroupMarketFilterCollector<List<String>>(
            collector = collector,
            viewModel = viewModel
        )
        this@marketFilter.collect(takeCollector)
    }
}
