/*
 * Streams a map of the newest calculation per requested stock: a one-off snapshot fetch and the
 * realtime flow run side by side and are folded into one map, and the whole pipeline sits inside
 * restartOnExpired for StockCalculation.
 */
package com.privovio.publicfeature.stockcalcaulation.repository

import com.google.gson.Gson
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMMODITY_KEY_NAME_PATH
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.realtimeFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpired
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import java.util.concurrent.TimeUnit

/**
 * 先取得最新一筆計算資料，再以 websocket 即時更新；資料過期時捨棄並重新取得
 */
class StockCalculationRepositoryImpl(
    private val repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val gson: Gson
) : StockCalculationRepository {

    override fun invoke(stockIds: List<String>): Flow<Map<String, StockCalculation>> {
        // No ids means no fetch and no subscription, just one empty map.
        if (stockIds.isEmpty()) return flowOf(emptyMap())
        // Used to drop any calculation whose commKey was not requested.
        val targets = stockIds.toSet()
        return expiredEventManageUseCase.restartOnExpired(StockCalculation::class) {
            // merge runs both sources at once, so the snapshot may land before or after websocket
            // items; both are wrapped as lists for the same fold. scan emits its empty seed first,
            // which drop(1) removes, and then emits after every element, even one that changes
            // nothing: with 2330 stored at serial 5, a snapshot row at serial 4 is filtered out
            // and the same map is emitted again. If fetchLatest throws, merge ends the flow with
            // that error.
            merge(
                flow { emit(fetchLatest(stockIds)) },
                repository.realtimeFlow(StockCalculation::class, stockIds)
                    .filterIsInstance<StockCalculation>()
                    .map { listOf(it) }
            ).scan(emptyMap<String, StockCalculation>()) { latest, calculations ->
                // A calculation replaces the stored one only when its serial number is not older,
                // so a late snapshot cannot undo a newer websocket update.
                latest + calculations
                    .filter { it.commKey in targets }
                    .filter { new -> latest[new.commKey].let { it == null || it.serialNumber <= new.serialNumber } }
                    .associateBy { it.commKey }
            }.drop(1)
        }
    }

    /**
     * 一次取得多檔股票的最新計算資料，失敗時拋出錯誤
     */
    private suspend fun fetchLatest(stockIds: List<String>): List<StockCalculation> {
        // Asks for all ids in one query, serialized as a JSON array by Gson; getOrThrow turns a
        // failed result into an exception, and items of other types are dropped.
        return GetTargetUseCase(repository)
            .invoke(
                StockCalculation::class,
                COMMODITY_KEY_NAME_PATH,
                gson.toJson(stockIds),
                emptyList(),
                CacheStrategy.Plus(1L, TimeUnit.MINUTES)
            )
            .getOrThrow()
            .filterIsInstance<StockCalculation>()
    }
}
