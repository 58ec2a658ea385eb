/*
 * Emits the sort strategy currently held in the view model's state, once per call.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitSortStrategy(
    collector: FlowCollector<RevenueFlashSortStrategy>,
    viewModel: CustomGroupViewModel
) {
    collector.emit(viewModel.currentState.sortStrategy)
}
