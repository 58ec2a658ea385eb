/*
 * Immutable snapshot that the search screen renders. Each default is read when an instance is
 * built, so searchResultItems starts from the stocks cached in NewsFlashPrefs.
 */
package com.privovio.newsflash.screen.search

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.search.popularstocklist.PopularStockItem
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultItem

data class SearchViewState(
    val popularStockItems: List<PopularStockItem> = emptyList(),
    val isShowSearchResultTitleLayout: Boolean = false,
    val searchResultHint: String = "",
    val searchResultItems: List<SearchResultItem> = NewsFlashPrefs.instance.searchingStocks
)
