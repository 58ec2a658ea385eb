/*
 * Keeps a newest-first list of one stock's ticks in a TreeMap keyed by serial number and emits a
 * fresh snapshot after every change. Three inputs feed it: the latest history page at start, one
 * older page per loadMore request, and realtime calculations converted to ticks. The pipeline is
 * wrapped in restartOnExpired for StockCalculation, and each run of the channelFlow starts with an
 * empty map.
 */
package com.privovio.publicfeature.tradehistory.repository

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.realtimeFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpired
import com.privovio.publicfeature.additionalinformation.common.tick.StockTickRequestPayload
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * 歷史成交由 [stockTickDataSource] 分頁查詢，新成交由 [stockCalculationDataSource] 的即時計算資料加入
 */
class TradeHistoryRepositoryImpl(
    private val stockCalculationDataSource: AdditionalInformationRepository,
    private val stockTickDataSource: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) : TradeHistoryRepository {

    override fun invoke(stockId: String): Flow<TradeHistoryRepositoryData> =
        expiredEventManageUseCase.restartOnExpired(StockCalculation::class) {
            channelFlow {
                // Guards ticks, which both the paging coroutine and the realtime collector write.
                val mutex = Mutex()
                // Keyed by serial number, newest first.
                val ticks = TreeMap<Long, StockTick>(Comparator.reverseOrder())
                // Conflated, so several loadMore calls made while a page loads collapse into one
                // pending request, and send never waits.
                val loadMoreRequests = Channel<Unit>(Channel.CONFLATED)

                // Only ticks of this stock are kept, and a tick whose serial is already present
                // replaces the stored one. The snapshot is copied under the lock but sent outside
                // it, so a slow collector does not block the other writer.
                suspend fun publish(newTicks: List<StockTick>) {
                    val data = mutex.withLock {
                        newTicks.filter { it.commKey == stockId }.forEach { ticks[it.serialNumber] = it }
                        TradeHistoryRepositoryData(ticks.values.toList()) { loadMoreRequests.send(Unit) }
                    }
                    send(data)
                }

                // Runs beside the realtime collection below; if fetchPage throws, the failure
                // cancels the channelFlow and ends the flow with that error.
                launch {
                    publish(fetchPage(stockId, LATEST))
                    for (request in loadMoreRequests) {
                        // In reverse order lastKey is the smallest serial, which is the oldest
                        // tick: holding 120 down to 71 asks for the page before 71, and an empty
                        // map asks for the latest page again.
                        val oldest = mutex.withLock { if (ticks.isEmpty()) LATEST else ticks.lastKey() }
                        publish(fetchPage(stockId, oldest))
                    }
                }
                // Items that are not StockCalculation are ignored, and this collect keeps the
                // channelFlow open.
                stockCalculationDataSource.realtimeFlow(StockCalculation::class, listOf(stockId))
                    .collect { information ->
                        (information as? StockCalculation)?.let { publish(listOf(it.toStockTick())) }
                    }
            }
        }

    /**
     * 查詢 [serialNumber] 之前（不含）的一頁成交；[LATEST] 表示最新的一頁
     */
    private suspend fun fetchPage(stockId: String, serialNumber: Long): List<StockTick> {
        // Each page uses a new GetOtherQueryUseCase and asks for PAGE_SIZE ticks; items of other
        // types are dropped.
        return GetOtherQueryUseCase(stockTickDataSource)
            .invoke(
                StockTick::class,
                REQUEST_TYPE,
                RESPONSE_TYPE,
                StockTickRequestPayload(
                    commodityId = stockId,
                    serialNumber = serialNumber,
                    quantity = PAGE_SIZE
                ).toJson(),
                emptyList(),
                CacheStrategy.Plus(1L, TimeUnit.MINUTES)
            )
            .getOrThrow()
            .filterIsInstance<StockTick>()
    }

    private fun StockCalculation.toStockTick() = StockTick(
        commKey = commKey,
        closePrice = closePrice,
        dealAmount = dealAmount,
        totalVolume = totalVolume,
        priceChangedPercentage = priceChangedPercentage,
        priceChanged = priceChanged,
        dealTimeInMillis = dealTimeInMillis,
        transactionType = transactionType,
        bidPrice = bidPrice,
        askPrice = askPrice,
        serialNumber = serialNumber
    )

    companion object {
        private const val REQUEST_TYPE = "SectionTransactionDetailsRequest<StockTick>"
        private const val RESPONSE_TYPE = "IEnumerable<StockTick>"
        private const val PAGE_SIZE = 50
        private const val LATEST = 0L
    }
}
