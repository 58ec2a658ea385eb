/*
 * Wraps an upstream custom-group flow in a cold flow that, on each collect, sends every emission
 * through CommodityIdsCollector, yielding one group's commodity IDs per upstream list.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 給定 customGroupId 取得對應下，所有商品ID
 */
fun Flow<List<CustomGroup>>.collectCommodityIds(
    customGroupId: String
) = object : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        val takeCollector = CommodityIdsCollector<CustomGroup>(
            collector = collector,
            customGroupId = customGroupId
        )
        // Upstream collection starts only when downstream collects.
        this@collectCommodityIds.collect(takeCollector)
    }
}
