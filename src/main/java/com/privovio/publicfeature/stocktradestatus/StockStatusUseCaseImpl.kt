/*
 * Fetches five tables concurrently and combines them into one StockStatus per requested id, with
 * the market first and day trading second in each states list.
 */
package com.privovio.publicfeature.stocktradestatus

import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 以 dtno 表格組成交易狀態：
 * 市場別取自上市櫃表 (24366262) 與興櫃表 (29174901)，
 * 當沖取自可當沖 (27913984)、暫停先賣後買 (27913985)、不可當沖 (27913986) 三張表
 */
class StockStatusUseCaseImpl(
    private val marketRepository: Dtno24366262Repository,
    private val dayTradingAvailableRepository: Dtno27913984Repository,
    private val dayTradingSuspensionRepository: Dtno27913985Repository,
    private val dayTradingNotAvailableRepository: Dtno27913986Repository,
    private val emergingStockRepository: Dtno29174901Repository
) : StockStatusUseCase {

    /**
     * A failure in any async rethrows from getOrThrow; coroutineScope then cancels the other
     * fetches and rethrows, and runCatching returns the error as a failed Result.
     */
    override suspend fun invoke(stockIds: List<String>): Result<List<StockStatus>> = runCatching {
        coroutineScope {
            val markets = async { marketRepository.getDtnoData().getOrThrow() }
            val available = async { dayTradingAvailableRepository.getDtnoData().getOrThrow() }
            val suspension = async { dayTradingSuspensionRepository.getDtnoData().getOrThrow() }
            val notAvailable = async { dayTradingNotAvailableRepository.getDtnoData().getOrThrow() }
            val emerging = async { emergingStockRepository.getDtnoData().getOrThrow() }

            // associate keeps the last row when an id repeats.
            val marketMap = markets.await().associate { it.id to it.toMarket() }
            val emergingIds = emerging.await().map { it.id }.toSet()
            val availableIds = available.await().map { it.id }.toSet()
            val suspensionIds = suspension.await().map { it.id }.toSet()
            val notAvailableIds = notAvailable.await().map { it.id }.toSet()

            // The output keeps the length, order and duplicates of stockIds.
            stockIds.map { stockId ->
                val market = if (stockId in emergingIds) {
                    // The emerging table overrides whatever the market table says for the same id.
                    State.Market.Tpex.EmergingStock
                } else {
                    // Null when the id is absent from the market table, and listOfNotNull then
                    // leaves the market out.
                    marketMap[stockId]
                }
                // A stock on several day-trading lists takes the most restrictive one.
                val dayTrading = when (stockId) {
                    in notAvailableIds -> State.DayTrading.NotAvailable
                    in suspensionIds -> State.DayTrading.SuspensionBuyAfterSale
                    in availableIds -> State.DayTrading.Available
                    else -> null
                }
                // For example, an id in the emerging table and in availableIds gives
                // [EmergingStock, Available], and an id in no table gives an empty list.
                StockStatus(stockId = stockId, states = listOfNotNull(market, dayTrading))
            }
        }
    }
}
