package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

/**
 * For public data of tabs
 */
data class SharedViewState(
    /**
     * All support stock details
     */
    val stockDetails: List<StockDetail>,
    /**
     * Current show stock detail index, if index is out of boundary, there is no current stock detail
     */
    val stockIndex: Int,

    /**
     * Tabs
     */
    val tabs: List<SubPageTab> = emptyList(),

    /**
     * Current show tab
     */
    val currentTab: SubPageTab,

    /**
     * Current user left times
     */
    val trialRemainingTimes: Int = 1,

    /**
     * Store all stock variable data
     */
    val stockInstantData: StockInstantData? = null,

    /**
     * Unread notify count
     */
    val unreadNotifyCount: Int = 0
) {
    // Current browser stock detail
    val stockDetail: StockDetail? = stockDetails.getOrNull(stockIndex)

    /**
     * Current browser stock id
     */
    val stockId: String = stockDetail?.stockId ?: ""

    /**
     * Current browser stock name
     */
    val stockName: String = stockDetail?.stockName ?: ""

    /**
     * Current browser stock category
     */
    val stockCategory: StockCategory = stockDetail?.stockCategory ?: StockCategory.STOCK
}
