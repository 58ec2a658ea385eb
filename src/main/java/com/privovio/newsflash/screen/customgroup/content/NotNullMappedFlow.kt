/*
 * Flow wrapper. Each collect runs the wrapped flow through a MappingNotNullCollector placed around
 * the caller's collector, so lists pass through and nulls are skipped.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullMappedFlow(
    private val flow: Flow<List<CustomGroup>>
): Flow<List<CustomGroup>> {
    override suspend fun collect(collector: FlowCollector<List<CustomGroup>>) {
        flow.collect(
            collector = MappingNotNullCollector(
                collector = collector
            )
        )
    }
}
