/*
 * Exposes a Unit flow as a Boolean flow by delegating conversion to
 * CustomGroupBooleanMapCollector.
 */
package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps every upstream [Unit] to `true`. */
class CustomGroupBooleanMapFlow(
    private val upstream: Flow<Unit>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collection restarts upstream collection.
        this.upstream.collect(CustomGroupBooleanMapCollector(collector))
    }
}
