package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the sort signal with the view model's current sort strategy.
 */
internal class CustomGroupSortSignalStart(
    private val viewModel: CustomGroupViewModel
) : suspend (FlowCollector<RevenueFlashSortStrategy>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RevenueFlashSortStrategy>) {
        emitSortStrategy(collector, viewModel)
    }
}
