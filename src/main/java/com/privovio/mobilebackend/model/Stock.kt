/*
 * Identifies a stock by id and name, which Gson reads from the commKey and commName keys.
 */
package com.privovio.mobilebackend.model

import com.google.gson.annotations.SerializedName

data class Stock(
        @SerializedName("commKey")
        val stockId: String = "",
        @SerializedName("commName")
        val stockName: String = ""
) {
    companion object {
        val empty: Stock = Stock()
    }

    /**
     * Data-class equality compares both fields, so any Stock whose id and name are both empty
     * counts as empty, not just the shared instance.
     */
    fun isNotEmpty() = this != empty
}
