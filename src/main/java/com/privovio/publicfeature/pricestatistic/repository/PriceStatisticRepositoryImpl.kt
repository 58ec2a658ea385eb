/*
 * Streams, for one stock, the day's bid, ask and neutral volume at each traded price. A one-shot
 * completion of StockPriceStatistics records and the live StockCalculation feed are merged, and
 * scan folds them into a map keyed by price; every state after the empty seed is emitted. Ticks
 * seen before the completion are buffered and added again afterward, because the completion
 * overwrites whole price levels. The buffer and map are declared inside the restartOnExpired
 * block, so both start fresh each time it runs.
 */
package com.privovio.publicfeature.pricestatistic.repository

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.getLatest
import com.privovio.publicfeature.additionalinformation.common.realtimeFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpired
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import com.privovio.publicfeature.instanttick.TransactionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

/**
 * 已成交的統計由 [priceStatisticsStockTickDataSource] 取得，之後以 [stockPriceStatisticsDataSource] 的即時計算資料逐筆累加
 */
class PriceStatisticRepositoryImpl(
    private val stockPriceStatisticsDataSource: AdditionalInformationRepository,
    private val priceStatisticsStockTickDataSource: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) : PriceStatisticRepository {

    override fun invoke(stockId: String): Flow<Map<Double, StockPriceStatistics>> =
        expiredEventManageUseCase.restartOnExpired(StockCalculation::class) {
            // 補齊前收到的即時資料，補齊後依序號重新累加到補齊的統計
            var ticksBeforeCompletion: MutableList<StockCalculation>? = mutableListOf()
            // On completion, snapshot levels replace levels built from early ticks, the buffered
            // ticks are re-added through add, and the buffer becomes null so later ticks skip it.
            // Each tick is checked against the serial stored at its own price, so a tick already
            // counted in that level of the snapshot is not counted again.
            merge(
                flow<Update> {
                    val statistics = priceStatisticsStockTickDataSource
                        .getLatest(StockPriceStatistics::class, listOf(stockId))
                        .filterIsInstance<StockPriceStatistics>()
                        .filter { it.commKey == stockId }
                    emit(Update.Completion(statistics))
                },
                stockPriceStatisticsDataSource.realtimeFlow(StockCalculation::class, listOf(stockId))
                    .filterIsInstance<StockCalculation>()
                    .filter { it.commKey == stockId }
                    .map { Update.Tick(it) }
            ).scan(emptyMap<Double, StockPriceStatistics>()) { statistics, update ->
                when (update) {
                    is Update.Completion -> ticksBeforeCompletion.orEmpty().fold(statistics + update.statistics
                        .associateBy { it.tickPrice }) { merged, calculation -> merged.add(calculation) }
                        .also { ticksBeforeCompletion = null }
                    is Update.Tick -> statistics.add(update.calculation).also { ticksBeforeCompletion?.add(update.calculation) }
                }
            }.drop(1)
        }

    /**
     * Lets scan tell the single completion apart from live ticks.
     */
    private sealed class Update {
        class Completion(val statistics: List<StockPriceStatistics>) : Update()
        class Tick(val calculation: StockCalculation) : Update()
    }

    /**
     * 成交量依內外盤旗標加到該成交價；序號不比已累計者新時不重複累加
     */
    private fun Map<Double, StockPriceStatistics>.add(calculation: StockCalculation): Map<Double, StockPriceStatistics> {
        val price = calculation.closePrice
        // A new price level starts at zero volume with serial Long.MIN_VALUE, so any real serial
        // passes the check below.
        val old = this[price] ?: StockPriceStatistics(
            serialNumber = Long.MIN_VALUE,
            commKey = calculation.commKey,
            bidVolume = 0,
            askVolume = 0,
            neutralVolume = 0,
            tickPrice = price
        )
        // Uses >= so a repeated serial is ignored. Example: level 10.0 at serial 50 with bid 100;
        // serial 50 again leaves it unchanged, while serial 51 with amount 3 and flag 0 gives bid
        // 103 and serial 51.
        if (old.serialNumber >= calculation.serialNumber) return this
        val volume = calculation.dealAmount
        // The when covers every TransactionType, so exactly one volume grows; the serial is then
        // stamped on the result.
        val new = when (TransactionType.fromFlag(calculation.transactionType)) {
            TransactionType.BID -> old.copy(bidVolume = old.bidVolume + volume)
            TransactionType.ASK -> old.copy(askVolume = old.askVolume + volume)
            TransactionType.NEUTRAL -> old.copy(neutralVolume = old.neutralVolume + volume)
        }.copy(serialNumber = calculation.serialNumber)
        // Levels are keyed by the exact closePrice Double.
        return this + (price to new)
    }
}
