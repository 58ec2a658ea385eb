/*
 * Emits LOADING_ERROR paired with an empty item list. The throwable is accepted but not read.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitLoadingError(
    collector: FlowCollector<Pair<CustomGroupItemsState, List<RevenueFlashStock2>>>,
    e: Throwable,
) {
    collector.emit(CustomGroupItemsState.LOADING_ERROR to emptyList())
}
