package com.privovio.mobilebackend.relatedstockfetcher.model

import com.google.gson.annotations.SerializedName

/**
 * An absent list parses as empty.
 */
data class GetRelatedStockListResponse(
    @SerializedName("RelatedStocks")
    val relatedStocks: List<RelatedStock> = emptyList()
) {
    /**
     * @property score how closely the stock moves with the asked one, 1.0 at most
     */
    data class RelatedStock(
        @SerializedName("StockId")
        val stockId: String = "",
        @SerializedName("StockName")
        val stockName: String = "",
        @SerializedName("Score")
        val score: Double = 0.0
    )
}
