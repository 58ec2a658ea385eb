/*
 * Adapts a flow of tick maps into a flow of custom-group states. Each collection wraps the
 * downstream collector in a CustomGroupItemsCollector that holds the same item reference, so every
 * collector of this flow updates one common stock list.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel.FlowState
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class CustomGroupStateFlow(
    private val flow: Flow<Map<String, Tick>>,
    private val customGroupItems: Ref.ObjectRef<List<RevenueFlashStock2>>
) : Flow<FlowState> {
    override suspend fun collect(collector: FlowCollector<FlowState>) {
        flow.collect(
            CustomGroupItemsCollector(
                collector = collector,
                customGroupItems = customGroupItems
            )
        )
    }

}
