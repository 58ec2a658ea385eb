/*
 * Streams the day's per-minute average prices for one stock. A one-shot snapshot of
 * StockAveragePrice records and the live StockCalculation feed are merged into one stream of
 * MinuteAverage lists. scan folds that stream into a map keyed by minute index, and each state is
 * emitted as a list sorted by index. The pipeline is built inside the block given to
 * restartOnExpired, so the scan state starts from an empty map each time that block runs.
 */
package com.privovio.publicfeature.minutetrade.repository.average

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.getLatest
import com.privovio.publicfeature.additionalinformation.common.realtimeFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpired
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

/**
 * 當日已過的分鐘均價由 [dataSourceForCompletion] 補齊，之後以 [dataSource] 即時計算資料的均價更新該分鐘
 */
class MinuteAverageRepositoryImpl(
    private val dataSource: AdditionalInformationRepository,
    private val dataSourceForCompletion: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) : MinuteAverageRepository {

    override fun invoke(stockId: String): Flow<List<MinuteAverage>> =
        expiredEventManageUseCase.restartOnExpired(StockCalculation::class) {
            // The snapshot and the live ticks are collected concurrently, so the snapshot may land
            // before or after some ticks, and the serial check in scan makes that order harmless.
            // Example: minute 5 stored at serial 12 keeps its value when a serial 10 entry for
            // minute 5 arrives later, while a serial 13 entry replaces it. drop(1) removes the
            // empty seed map, so nothing is emitted before the first real update.
            merge(
                flow {
                    // Keeps only the records whose commKey matches the requested stock.
                    val averages = dataSourceForCompletion.getLatest(StockAveragePrice::class, listOf(stockId))
                        .filterIsInstance<StockAveragePrice>()
                        .filter { it.commKey == stockId }
                        .map { MinuteAverage(it.index, it.averagePrice, it.serialNumber) }
                    // The whole snapshot goes out as one list, so scan merges it in a single step.
                    emit(averages)
                },
                dataSource.realtimeFlow(StockCalculation::class, listOf(stockId))
                    .filterIsInstance<StockCalculation>()
                    .filter { it.commKey == stockId }
                    .map { listOf(MinuteAverage(it.index, it.averagePrice, it.serialNumber)) }
            ).scan(emptyMap<Int, MinuteAverage>()) { minutes, averages ->
                // Only a newer serial number replaces the average of a minute.
                minutes + averages
                    .filter { new -> minutes[new.index].let { it == null || it.serialNumber < new.serialNumber } }
                    .associateBy { it.index }
            }.drop(1).map { minutes -> minutes.values.sortedBy { it.index } }
        }
}
