/*
 * Holds immutable state for a custom group's stock list screen: working state, item status and
 * items, requested month, active sort, sort button options and a scroll-to-top flag.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewState
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

/**
 * Defaults give a pending, uninitialized, empty list sorted by stock price for this month.
 */
data class CustomGroupViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val itemsState: CustomGroupItemsState = CustomGroupItemsState.UNINITIALIZED,
    val customGroupItems: List<RevenueFlashStock2> = listOf(),
    val dataRequestMonth: CustomGroupRootViewState.DataRequestMonth = CustomGroupRootViewState.DataRequestMonth.ThisMonth,
    val sortStrategy: RevenueFlashSortStrategy = RevenueFlashSortStrategy.StockPrice(),
    val sortBtnState: List<RevenueFlashSortStrategy> = RevenueFlashSortStrategy.defaults,
    val isNeedScrollToTop: Boolean = false
)
