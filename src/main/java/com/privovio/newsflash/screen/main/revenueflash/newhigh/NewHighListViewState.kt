/*
 * Immutable state for the new-high list: its stock rows, tab, active sort strategy and sort button
 * states, defaulting to empty rows, NewHighInHistory, None() and NewHighSortStrategy.defaults.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab

data class NewHighListViewState(
    val data: List<RevenueFlashStock2> = emptyList(),
    val tab: RevenueFlashTab = RevenueFlashTab.NewHighInHistory,
    val sortStrategy: NewHighSortStrategy = NewHighSortStrategy.None(),
    val sortBtnState: List<NewHighSortStrategy> = NewHighSortStrategy.defaults
)
