/*
 * Emits a single Unit to the receiver, suspending until it is handled.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitUnit() {
    emit(Unit)
}
