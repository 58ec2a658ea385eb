/*
 * Serves listed-stock commodity records by querying AdditionalInformationRepository through
 * GetTargetUseCase or GetAllUseCase with a ten-minute Plus cache strategy. Only StockCommodity
 * results are kept, and each is converted to a RepositoryStockCommodity. getData emits once right
 * away and then again after each expiry event for StockCommodity, querying afresh every time. Both
 * getData and getAll throw when a query fails.
 */
package com.privovio.publicfeature.commodity.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * 整股商品資料來源
 */
class StockCommodityRepositoryImpl(
    private val dataSource: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StockCommodityRepository {

    override fun getData(vararg stockIds: String): Flow<List<RepositoryStockCommodity>> = flow {
        emit(getTargetCommodityList(stockIds))
        // The event value is ignored, and each event only triggers a fresh query. The flow keeps
        // running as long as the event flow does.
        emitAll(expiredEventManageUseCase(StockCommodity::class).map { getTargetCommodityList(stockIds) })
    }.flowOn(dispatcher)

    override suspend fun getAll(): Map<String, RepositoryStockCommodity> {
        return GetAllUseCase(dataSource)
            .invoke(StockCommodity::class, emptyList(), CacheStrategy.Plus(10L, TimeUnit.MINUTES))
            .getOrThrow()
            .toCommodities()
            .associateBy { it.stockId }
    }

    /**
     * 結果依 [stockIds] 的順序，查無資料的商品不在其中
     */
    private suspend fun getTargetCommodityList(stockIds: Array<out String>): List<RepositoryStockCommodity> {
        // The ids go in as a JSON array string matched on CommKey; ids A and B become ["A","B"].
        val commodities = GetTargetUseCase(dataSource)
            .invoke(
                StockCommodity::class,
                listOf("CommKey"),
                JSONArray(stockIds).toString(),
                emptyList(),
                CacheStrategy.Plus(10L, TimeUnit.MINUTES)
            )
            .getOrThrow()
            .toCommodities()
            .associateBy { it.stockId }
        // With ids [A, B, A] and only A found, the result is [A, A]. Order and repeats follow the
        // request, and ids with no record drop out.
        return stockIds.mapNotNull { commodities[it] }
    }

    private fun List<AdditionalInformation>.toCommodities(): List<RepositoryStockCommodity> =
        filterIsInstance<StockCommodity>().map { toRepositoryStockCommodity(stockCommodity = it) }
}
