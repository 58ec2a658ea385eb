/*
 * Request body of getRelatedStockList: the stock to match and the largest number of related stocks
 * wanted.
 */
package com.privovio.mobilebackend.relatedstockfetcher.param

import com.google.gson.annotations.SerializedName

data class GetRelatedStockListParam(
    @SerializedName("StockId")
    val stockId: String,
    @SerializedName("Limit")
    val limit: Int
)
