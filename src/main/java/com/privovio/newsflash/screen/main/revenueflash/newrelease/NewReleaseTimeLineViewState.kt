/*
 * Immutable state of the new-release timeline screen: the displayed EventItem rows, the raw
 * RevenueFlashStock2 list, the selected tab, the active sort strategy and the sort buttons. By
 * default both lists are empty, the tab is NewHighInHistory and sorting is by stock price.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

data class NewReleaseTimeLineViewState(
    val data: List<EventItem> = emptyList(),
    val rawData: List<RevenueFlashStock2> = emptyList(),
    val tab: RevenueFlashTab = RevenueFlashTab.NewHighInHistory,
    val sortStrategy: RevenueFlashSortStrategy =
        RevenueFlashSortStrategy.StockPrice(),
    val sortBtnState: List<RevenueFlashSortStrategy> =
        RevenueFlashSortStrategy.defaults
)
