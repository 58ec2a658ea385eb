/*
 * Serves odd-lot stock commodities as RepositoryStockCommodity values loaded through
 * AdditionalInformationRepository with a ten-minute cache strategy. Each lookup loads the full
 * SporadicStockCommodity list, converts it into a list sorted by id, and binary searches it.
 * getData pushes fresh results whenever the expired-event use case reports that this data source
 * has expired.
 */
package com.privovio.publicfeature.commodity.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import java.util.concurrent.TimeUnit

class OddLotCommodityRepositoryImpl(
    private val stockCommodityRepository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) : StockCommodityRepository {

    override fun getData(vararg stockIds: String): Flow<List<RepositoryStockCommodity>> {
        return flow {
            // The first emission happens at once, so collectors get data before any expiry event
            // arrives.
            emit(getTargetCommodityListByAll(stockIds))

            // The event value is ignored. Each event only triggers a full reload and a new lookup
            // of the same ids.
            emitAll(expiredEventManageUseCase.invoke(SporadicStockCommodity::class)
                .map { getTargetCommodityListByAll(stockIds) })
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getAll(): Map<String, RepositoryStockCommodity> {
        // If two commodities share a stockId, associateBy keeps the one that comes later in the
        // sorted list.
        return getAllCommodityList().associateBy { it.stockId }
    }

    private suspend fun getAllCommodityList(): List<RepositoryStockCommodity> {
        // getOrThrow rethrows a failed load, so the error reaches the caller or the flow
        // collector.
        return GetAllUseCase(stockCommodityRepository)
            .invoke(
                SporadicStockCommodity::class,
                listOf(),
                CacheStrategy.Plus(10L, TimeUnit.MINUTES)
            )
            .getOrThrow()
            .toCommodities()
    }

    private suspend fun getTargetCommodityListByAll(stockIds: Array<out String>): List<RepositoryStockCommodity> {
        val all = getAllCommodityList()
        return buildList {
            stockIds.forEach { stockId ->
                val index = all.binarySearchBy(stockId) { it.stockId }
                // getOrNull turns a negative index into null, so unknown ids are skipped. Repeated
                // ids are added once per occurrence.
                all.getOrNull(index)?.also {
                    add(it)
                }
            }
        }
    }

    private suspend fun getTargetCommodityList(
        stockIds: Array<out String>
    ): List<RepositoryStockCommodity> {
        return GetTargetUseCase(stockCommodityRepository)
            .invoke(
                SporadicStockCommodity::class,
                listOf("CommKey"),
                JSONArray(stockIds).toString(),
                listOf(),
                CacheStrategy.Plus(10L, TimeUnit.MINUTES)
            )
            .getOrThrow()
            .toCommodities()
    }

    /**
     * Items of other AdditionalInformation types are dropped by filterIsInstance.
     */
    private fun List<AdditionalInformation>.toCommodities(): List<RepositoryStockCommodity> {
        return this
            .asSequence()
            .filterIsInstance<SporadicStockCommodity>()
            // Sorted by stock id so the result can be binary searched
            .sortedBy { it.commKey }
            .map { stockCommodity ->
                RepositoryStockCommodity(
                    stockId = stockCommodity.commKey,
                    stockName = stockCommodity.commName,
                    category = stockCommodity.advancedCategory,
                    group = stockCommodity.industryType
                )
            }
            .toList()
    }
}
