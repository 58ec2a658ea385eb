/*
 * Keeps a map from stock id to the latest StockEntrust for the requested stocks, and folds a
 * one-shot snapshot and the realtime stream into it; restartOnExpired wraps the whole pipeline for
 * StockEntrust.
 */
package com.privovio.publicfeature.unexecutedorder.repository

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.getLatest
import com.privovio.publicfeature.additionalinformation.common.realtimeFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpired
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

/**
 * 先取得目前五檔，再以 websocket 即時更新；資料過期時捨棄並重新取得
 */
class UnexecutedOrderRepositoryImpl(
    private val dataSource: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) : UnexecutedOrderRepository {

    override fun invoke(stockIds: List<String>): Flow<Map<String, StockEntrust>> {
        // Kept as a set for the membership test in scan, so rows for stocks that were not
        // requested are dropped from both sources.
        val targets = stockIds.toSet()
        return expiredEventManageUseCase.restartOnExpired(StockEntrust::class) {
            // The snapshot arrives as one list and each realtime push is wrapped into a one-item
            // list, so scan folds both the same way. An equal serial number also replaces: a
            // stored serial 5 is replaced by 5 or 6 but kept against 4. drop(1) skips scan's empty
            // seed, so the first map sent already holds data.
            merge(
                flow { emit(dataSource.getLatest(StockEntrust::class, stockIds).filterIsInstance<StockEntrust>()) },
                dataSource.realtimeFlow(StockEntrust::class, stockIds)
                    .filterIsInstance<StockEntrust>()
                    .map { listOf(it) }
            ).scan(emptyMap<String, StockEntrust>()) { latest, entrusts ->
                // Only a newer serial number replaces the order book of a stock.
                latest + entrusts
                    .filter { it.commKey in targets }
                    .filter { new -> latest[new.commKey].let { it == null || it.serialNumber <= new.serialNumber } }
                    .associateBy { it.commKey }
            }.drop(1)
        }
    }
}
