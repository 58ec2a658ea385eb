/*
 * Wraps the Stocks array; without that key the list stays empty.
 */
package com.privovio.mobilebackend.mobileservice.model

import com.google.gson.annotations.SerializedName

data class StocksInIndexResponse(
    @SerializedName("Stocks")
    val stocks: List<Stock> = emptyList()
)
