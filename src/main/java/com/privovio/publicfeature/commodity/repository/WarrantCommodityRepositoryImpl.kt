/*
 * Provides warrant commodity records as RepositoryStockCommodity values, loaded through a use case
 * over the injected AdditionalInformationRepository with a ten-minute Plus cache strategy. Every
 * lookup loads the full list, keeps only WarrantCommodity entries, sorts them by commKey and maps
 * each one. Targeted lookups then binary-search that list by stockId. getData emits one lookup at
 * once and repeats it whenever the expired-event flow for WarrantCommodity emits.
 */
package com.privovio.publicfeature.commodity.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.warrantcommodity.WarrantCommodity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.json.JSONArray

/**
 * 權證商品資料來源
 */
internal class WarrantCommodityRepositoryImpl(
    private val warrantCommodityRepository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StockCommodityRepository {

    override suspend fun getAll(): Map<String, RepositoryStockCommodity> {
        // associateBy keeps the last commodity when two entries share a stockId.
        return getAllCommodityList().associateBy { it.stockId }
    }

    /**
     * 取得所有的商品列表
     */
    private suspend fun getAllCommodityList(): List<RepositoryStockCommodity> {
        val getAllUseCase = GetAllUseCase(warrantCommodityRepository)
        // getOrThrow rethrows a failed load, so getAll and every targeted lookup propagate that
        // exception to the caller.
        return getAllUseCase.invoke(
            typeKClass = WarrantCommodity::class,
            processingSteps = emptyList(),
            strategy = CacheStrategy.Plus(timeout = 10, timeoutUnit = TimeUnit.MINUTES)
        ).getOrThrow().toCommodities()
    }

    /**
     * 取得目標 stock ids 的商品列表
     */
    internal suspend fun getTargetCommodityListByAll(vararg stockIds: String): List<RepositoryStockCommodity> {
        val commodities = getAllCommodityList()
        // 商品列表已排序，以二分搜尋找出每個 stock id 對應的商品
        return stockIds.mapNotNull { stockId ->
            val index = commodities.binarySearch(
                fromIndex = 0,
                toIndex = commodities.size,
                comparison = { compareValues(it.stockId, stockId) }
            )
            // binarySearch returns a negative insertion point when no match exists, and getOrNull
            // turns that into null, which mapNotNull drops. The output follows the order of
            // stockIds. For example, ids "A" and "Z" with only "A" present yield a one-item list.
            commodities.getOrNull(index)
        }
    }

    /**
     * 取得目標 stock ids 的商品列表
     */
    private suspend fun getTargetCommodityList(vararg stockIds: String): List<RepositoryStockCommodity> {
        val getTargetUseCase = GetTargetUseCase(warrantCommodityRepository)
        return getTargetUseCase.invoke(
            typeKClass = WarrantCommodity::class,
            keyNamePath = listOf("CommKey"),
            value = JSONArray(stockIds).toString(),
            processingSteps = emptyList(),
            strategy = CacheStrategy.Plus(timeout = 10, timeoutUnit = TimeUnit.MINUTES)
        ).getOrThrow().toCommodities()
    }

    /**
     * 將 list<AdditionalInformation> 轉換成 list<RepositoryStockCommodity>
     * @return list<RepositoryStockCommodity> 商品列表
     */
    private fun List<AdditionalInformation>.toCommodities(): List<RepositoryStockCommodity> {
        // A sequence applies the filter, sort and map lazily in a single pipeline, and
        // filterIsInstance silently discards any entries that are not WarrantCommodity.
        return this.asSequence()
            .filterIsInstance<WarrantCommodity>()
            .sortedBy { it.commKey }
            .map(::warrantCommodityToStock)
            .toList()
    }

    override fun getData(
        vararg stockIds: String
    ): Flow<List<RepositoryStockCommodity>> {
        // flowOn moves the loading and expiry collection onto the dispatcher, which is
        // Dispatchers.Default unless another is injected. The collector keeps its own context.
        return flow {
            emit(getTargetCommodityListByAll(*stockIds))
            val expiredNotify = expiredEventManageUseCase.invoke(WarrantCommodity::class)
            // Each expiry notification triggers a full reload and re-search. If a reload throws,
            // the whole flow terminates with that error.
            emitAll(expiredNotify.map { getTargetCommodityListByAll(*stockIds) })
        }.flowOn(dispatcher)
    }
}
