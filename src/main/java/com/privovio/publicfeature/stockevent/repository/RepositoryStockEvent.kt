/*
 * Gson row of the stock event table, keyed by the table's Chinese column names; every field falls
 * back to an empty string when its column is missing.
 */
package com.privovio.publicfeature.stockevent.repository

import com.google.gson.annotations.SerializedName

/**
 * 個股事件表的一列
 *
 * @property stockId 股票代號
 * @property event 事件，例如「除息」
 * @property date 日期 yyyyMMdd
 */
data class RepositoryStockEvent(
    @SerializedName("股票代號")
    val stockId: String = "",
    @SerializedName("事件")
    val event: String = "",
    @SerializedName("日期")
    val date: String = ""
) {
    /**
     * Exact event texts that StockEventUseCaseImpl maps to UseCaseStockEvent; any other text is
     * dropped there.
     */
    companion object {
        const val TRANSFER_REGISTRATION = "停止過戶"
        const val NEW_SHARE_ISSUANCE = "現金增資"
        const val EXCLUDE_DIVIDEND = "除息"
        const val EXCLUDE_RIGHT = "除權"
        const val FINANCIAL_STATEMENT = "財報公布"
        const val MONTHLY_REVENUE = "月營收公布"
        const val SHAREHOLDERS_MEETING = "股東會"
        const val INVESTOR_CONFERENCE = "法說會"
        const val DISPOSITION = "處置"
    }
}
