package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a failure of the group's stream into an undefined-error state.
 */
internal class FlowStateCatchHandler :
    suspend (FlowCollector<CustomGroupViewModel.FlowState>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<CustomGroupViewModel.FlowState>,
        throwable: Throwable
    ) {
        collector.emitUndefinedError(throwable)
    }
}
