package com.privovio.publicfeature.stocktradestatus

/**
 * 一檔股票的交易狀態
 *
 * @property stockId 股票代號
 * @property states 市場別、當沖等狀態，沒有資料的狀態不會出現
 */
data class StockStatus(
    val stockId: String,
    val states: List<State>
) {
    /**
     * 第一個 [type] 的狀態，沒有則為 null
     */
    fun <T : State> firstOrNull(type: Class<T>): T? = states.filterIsInstance(type).firstOrNull()
}
