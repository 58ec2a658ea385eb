package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector

/**
 * This has the catch handler's shape, so used there the flow completes after the failure.
 */
internal suspend fun ignoreError(
    collector: FlowCollector<CustomGroupViewState>,
    e: Throwable
) {
    // The error is swallowed and nothing is emitted.
}
