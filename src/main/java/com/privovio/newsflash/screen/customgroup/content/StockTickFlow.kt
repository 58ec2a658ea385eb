package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.internal.Ref

/**
 * The group's state for [relevantStocks] as their ticks arrive: each tick map updates the stocks
 * it names and yields one state. The stocks are shown at once, before the first tick.
 */
internal class StockTickFlow(
    private val flow: Flow<Map<String, Tick>>,
    private val relevantStocks: List<RevenueFlashStock2>
) : Flow<CustomGroupViewModel.FlowState> {
    override suspend fun collect(collector: FlowCollector<CustomGroupViewModel.FlowState>) {
        val customGroupItems = Ref.ObjectRef<List<RevenueFlashStock2>>()
        customGroupItems.element = relevantStocks
        CustomGroupStateFlow(
            flow = flow.onStart { emit(emptyMap()) },
            customGroupItems = customGroupItems
        ).collect(collector)
    }
}
