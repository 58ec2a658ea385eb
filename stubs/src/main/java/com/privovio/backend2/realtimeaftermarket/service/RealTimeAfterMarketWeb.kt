// Stand-in for the maker's backend2 client (realtime after-market service): dtno tables and stock
// search, computed from the stand-in data folder (stubs/data) by DtnoTables.
package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.realtimeaftermarket.service.api.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.api.StockSearchItem
import com.privovio.backend2.realtimeaftermarket.service.dtno.DtnoTables
import com.privovio.stubdata.MarketData

class RealTimeAfterMarketWeb(
    private val marketData: MarketData = MarketData.default
) {
    private val tables = DtnoTables(marketData)

    /**
     * Rows of table [dtNo]. [dtNoRequestBody] holds the query ("AssignID=2330;DTRange=60;DTOrder=1;
     * AssignDate=20261110;OrderFlds=2|D;..."); [realTimeCustomTouchPointDetailJson] may assign the
     * stocks (comma-separated ids) or stock groups; [realtimeCustomFinanceIncomeQJson] may carry a
     * base date ("X=yyyyMMdd"). An unknown table or no matching row gives an empty table.
     */
    suspend fun getDtno(
        dtNo: Long,
        dtNoRequestBody: String?,
        realTimeCustomTouchPointDetailJson: String?,
        realtimeCustomFinanceIncomeQJson: String?,
        realTimeCustomTouchPointID: Long
    ): Result<DtnoData> = runCatching {
        tables.query(dtNo, dtNoRequestBody, realTimeCustomTouchPointDetailJson, realtimeCustomFinanceIncomeQJson)
    }

    /**
     * The same as [getDtno]. Named for the JVM apart: Kotlin 2.1 compiles a suspend function whose
     * name ends in its own mangling suffix ("_hUnOzRk") into a call to a missing class.
     */
    @JvmName("getDtnoByOption")
    suspend fun getDtno_hUnOzRk(
        dtno: Long,
        opt: String?,
        pk: String?,
        mkt: String?,
        mode: Long
    ): Result<DtnoData> = getDtno(dtno, opt, pk, mkt, mode)

    /** Stocks whose id or name starts with [keyword], ids first, at most 50. */
    suspend fun searchStock(keyword: String): Result<List<StockSearchItem>> = runCatching {
        val text = keyword.trim()
        if (text.isEmpty()) return@runCatching emptyList()
        val byId = marketData.stocks.filter { it.id.startsWith(text, ignoreCase = true) }
        val byName = marketData.stocks.filter { it.name.startsWith(text, ignoreCase = true) && it !in byId }
        (byId + byName).take(50).map { StockSearchItem(key = it.id, value = it.name) }
    }
}
