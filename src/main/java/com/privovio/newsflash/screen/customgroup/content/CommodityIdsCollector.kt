/*
 * Forwards, for each upstream list of custom groups, the commodity IDs of the group whose id
 * equals customGroupId.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

import kotlinx.coroutines.flow.FlowCollector

internal class CommodityIdsCollector<T : CustomGroup>(
    private val collector: FlowCollector<List<String>>,
    private val customGroupId: String
) : FlowCollector<List<CustomGroup>> {
    override suspend fun emit(v: List<CustomGroup>) {
        // If no group matches, an empty list is emitted instead of skipping, and with duplicate
        // ids the first match wins.
        val ids = v.find { it.id == customGroupId }?.commodityIds.orEmpty()
        collector.emit(ids)
    }
}
