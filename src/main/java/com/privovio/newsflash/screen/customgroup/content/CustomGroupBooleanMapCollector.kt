/*
 * Turns each Unit collected into a true emitted to the wrapped Boolean collector.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector

class CustomGroupBooleanMapCollector(
    private val emit: FlowCollector<Boolean>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        emit.emit(true)
    }
}
