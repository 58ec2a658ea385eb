/*
 * Wraps any throwable in FlowState.Error.UndefinedState and emits it on the receiving collector.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CustomGroupViewModel.FlowState>.emitUndefinedError(throwable: Throwable) {
    emit(CustomGroupViewModel.FlowState.Error.UndefinedState(throwable))
}
