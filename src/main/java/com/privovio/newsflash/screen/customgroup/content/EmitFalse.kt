/*
 * Wraps a single emission of false to a collector as a callable object.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector

private class EmitFalse {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
