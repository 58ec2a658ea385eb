/*
 * Builds live Tick quotes by joining per-stock calculation data with commodity data that holds the
 * reference price and price limits. getTicks combines the two flows, indexes commodities by
 * stockId and converts each calculation through toTick. The calculation map decides which stocks
 * appear in the result; commodity data only fills the three price fields and leaves them NaN when
 * absent.
 */
package com.privovio.publicfeature.instanttick.repository

import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.commodity.repository.RepositoryStockCommodity
import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.stockcalcaulation.repository.StockCalculationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import java.util.concurrent.TimeUnit

/**
 * 以即時計算資料（websocket）與商品資料（參考價、漲跌停）組成即時報價
 */
class InstantTickRepositoryWebSocketTargetImpl(
    private val calculationRepository: StockCalculationRepository,
    private val commodityRepository: StockCommodityRepository
) : InstantTickRepository {

    /**
     * 只有已有計算資料的股票才會出現在結果中；沒有商品資料時參考價與漲跌停為 NaN
     */
    override fun getTicks(stockIds: List<String>): Flow<Map<String, Tick>> {
        // combine emits nothing until both flows have emitted once, then rebuilds the whole map
        // each time either side emits.
        return combine(
            calculationRepository(stockIds),
            commodityRepository.getData(*stockIds.toTypedArray())
        ) { calculations, commodities ->
            val commodityMap = commodities.associateBy { it.stockId }
            // Keys come from the calculation map, so a stock that has commodity data but no
            // calculation is left out; if commodities repeat a stockId, associateBy keeps the last
            // one.
            calculations.mapValues { (stockId, calculation) ->
                calculation.toTick(commodityMap[stockId])
            }
        }
    }

    /**
     * stockId comes from commKey and tickVolume from dealAmount; milliseconds are truncated to
     * seconds, e.g. a dealTimeInMillis of 1500 gives 1; the raw byte flag goes through
     * TransactionType.fromFlag.
     */
    private fun StockCalculation.toTick(commodity: RepositoryStockCommodity?) = Tick(
        stockId = commKey,
        closePrice = closePrice,
        priceChanged = priceChanged,
        priceChangedPercentage = priceChangedPercentage,
        openPrice = openPrice,
        highestPrice = highestPrice,
        lowestPrice = lowestPrice,
        referencePrice = commodity?.referencePrice ?: Double.NaN,
        ceilingPrice = commodity?.limitUp ?: Double.NaN,
        floorPrice = commodity?.limitDown ?: Double.NaN,
        timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(dealTimeInMillis),
        tickVolume = dealAmount,
        totalVolume = totalVolume,
        averagePrice = averagePrice,
        transactionType = TransactionType.fromFlag(transactionType)
    )
}
