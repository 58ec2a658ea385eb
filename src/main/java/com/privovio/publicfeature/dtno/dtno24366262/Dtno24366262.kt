/*
 * Maps one row of the dtno 24366262 table, with its columns bound by their Chinese headers, and
 * turns the row's market text into a State.Market.
 */
package com.privovio.publicfeature.dtno.dtno24366262

import com.google.gson.annotations.SerializedName
import com.privovio.publicfeature.stocktradestatus.State

/**
 * dtno=24366262 上市、上櫃股票的市場別
 *
 * @property id 股票代號
 * @property market 市場別：「上市」或「上櫃」
 */
data class Dtno24366262(
    @SerializedName("股票代號")
    val id: String = "",
    @SerializedName("市場別")
    val market: String = ""
) {
    /**
     * 對應的市場狀態，無法辨識時為 null
     */
    fun toMarket(): State.Market? = when (market) {
        MARKET_TWSE -> State.Market.Twse
        // Only exact matches count. A missing column defaults to empty text, which gives null.
        MARKET_TPEX -> State.Market.Tpex.Mainboard
        else -> null
    }

    companion object {
        const val MARKET_TWSE = "上市"
        const val MARKET_TPEX = "上櫃"
    }
}
