package com.privovio.newsflash.screen.customgroup.content

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart

/**
 * For each incoming pair, re-subscribes to the sort signal (with an initial start action)
 * and forwards the resulting sorted flow.
 */
class CustomGroupSortFlatMapCollector(
    private val viewModel: CustomGroupViewModel,
) : suspend (FlowCollector<Any?>, Pair<*, *>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        it: Pair<*, *>
    ) {
        // onStart runs CustomGroupSortSignalStart again before sortSignalFlow is collected, every
        // time a pair arrives.
        val collect = CustomGroupSortFlow(
            flow = viewModel.sortSignalFlow.onStart(
                CustomGroupSortSignalStart(
                    viewModel
                )
            ),
            viewModel = viewModel,
            it
        )
        // Suspends until the sort flow ends or this call is cancelled.
        collector.emitAll(collect)
    }
}
