/*
 * Each time the sort-strategy flow yields a strategy, this emits a copy of the view model's
 * current state. In that copy the stock list is re-sorted, the strategy is stored, the sort
 * buttons are updated, work is marked finished and the items state is taken from the pair. The
 * pair is read again on each emission: its second element is used as the stock list and its first
 * as the items state.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomGroupSortFlow(
    private val flow: Flow<RevenueFlashSortStrategy>,
    private val viewModel: CustomGroupViewModel,
    private val pair: Pair<*, *>
) : Flow<CustomGroupViewState> {

    override suspend fun collect(collector: FlowCollector<CustomGroupViewState>) =
        flow.collect { sortStrategy ->
            collector.emit(
                viewModel.currentState.copy(
                    // 更新排序方式
                    customGroupItems = with(viewModel) {
                        (pair.second as List<RevenueFlashStock2>).sortData(strategy = sortStrategy)
                    },
                    sortStrategy = sortStrategy,
                    sortBtnState = viewModel.currentState.sortBtnState.map {
                        // A button whose class matches the new strategy takes that strategy; every
                        // other button is reset to its normal value, so only the one chosen sort
                        // shows as active.
                        if (sortStrategy::class == it::class) {
                            sortStrategy
                        } else {
                            it.normal
                        }
                    },
                    workingState = WorkingState.Finished,
                    itemsState = pair.first as CustomGroupItemsState
                )
            )
        }
}
