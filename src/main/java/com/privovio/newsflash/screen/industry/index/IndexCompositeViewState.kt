/*
 * Screen state: the sorted stock rows and their sort strategy, by default quote change descending.
 */
package com.privovio.newsflash.screen.industry.index

data class IndexCompositeViewState(
  val stockStates: List<StockState> = emptyList(),
  val sortStrategy: SortStrategy = SortStrategy.QuoteChange.Descend
)
