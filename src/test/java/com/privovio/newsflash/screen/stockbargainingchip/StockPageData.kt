package com.privovio.newsflash.screen.stockbargainingchip

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privovio.stubdata.StubData

/**
 * The stock page's test data as the stand-ins read it.
 */
internal object StockPageData {

    /** The entry of stocks.json for [stockId]. */
    fun stock(stockId: String): JsonObject = StubData.json("stocks.json")!!.asJsonArray
        .map { it.asJsonObject }
        .single { it["id"].asString == stockId }

    /** The rows of daily.json for [stockId], oldest first: [date, open, high, low, close, lots, retail]. */
    fun dailyRows(stockId: String): JsonArray = StubData.json("daily.json")!!.asJsonObject.getAsJsonArray(stockId)

    /** The rows of revenue.json for [stockId], oldest first: [yyyyMM, revenue, announce date, close]. */
    fun revenueRows(stockId: String): JsonArray = StubData.json("revenue.json")!!.asJsonObject.getAsJsonArray(stockId)
}
