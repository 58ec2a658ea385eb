/*
 * Supplies emerging-stock commodities as RepositoryStockCommodity values, read through the
 * additional-information use cases with a ten-minute CacheStrategy.Plus. getData emits the
 * requested commodities once, then queries and emits again each time the expired-event use case
 * signals for EmergingStockCommodity, all on the injected dispatcher. getAll loads every commodity
 * and indexes it by stock id. Both paths use toCommodities to filter, sort and convert the
 * results.
 */
package com.privovio.publicfeature.commodity.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import java.util.concurrent.TimeUnit

class EmergingStockCommodityRepositoryImpl(
    private val emergingStockCommodityRepository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StockCommodityRepository {

    /**
     * Each emission is a fresh full lookup of the same ids. The flow completes only when the
     * expired-event flow completes.
     */
    override fun getData(vararg stockIds: String): Flow<List<RepositoryStockCommodity>> =
        flow {
            // The first lookup runs before the expiry events are subscribed, so a collector gets
            // data without waiting for an event.
            emit(getTargetCommodityList(stockIds = stockIds))
            emitAll(expiredEventManageUseCase(EmergingStockCommodity::class)
                .map {
                    // The event value is ignored and serves only as a trigger. A failed lookup
                    // here rethrows and ends the whole flow.
                    getTargetCommodityList(stockIds = stockIds)
                })
        }.flowOn(dispatcher)

    override suspend fun getAll(): Map<String, RepositoryStockCommodity> {
        // If two commodities share a stockId, the later one in commKey order replaces the earlier
        // one in the map.
        return getAllCommodityList().associateBy { it.stockId }
    }

    private suspend fun getAllCommodityList(): List<RepositoryStockCommodity> {
        val additionalInfoResult = GetAllUseCase(emergingStockCommodityRepository)
            .invoke(
                typeKClass = EmergingStockCommodity::class,
                processingSteps = emptyList(),
                strategy = CacheStrategy.Plus(
                    timeout = 10,
                    timeoutUnit = TimeUnit.MINUTES
                )
            ).getOrThrow()
        return toCommodities(additionalInformations = additionalInfoResult)
    }

    /**
     * The ids are sent as a JSON array string and matched against the CommKey field. For example,
     * ids A and B become ["A","B"].
     */
    private suspend fun getTargetCommodityList(stockIds: Array<out String>): List<RepositoryStockCommodity> {
        val additionalInfoResult = GetTargetUseCase(emergingStockCommodityRepository)
            .invoke(
                typeKClass = EmergingStockCommodity::class,
                keyNamePath = listOf("CommKey"),
                value = JSONArray(stockIds).toString(),
                processingSteps = emptyList(),
                strategy = CacheStrategy.Plus(
                    timeout = 10,
                    timeoutUnit = TimeUnit.MINUTES
                )
            ).getOrThrow()
        return toCommodities(additionalInformations = additionalInfoResult)
    }

    /**
     * additionalInfo list to stock commodities
     */
    private fun toCommodities(additionalInformations: List<AdditionalInformation>): List<RepositoryStockCommodity> {
        // Entries of other AdditionalInformation types are dropped. sortedBy is stable, so entries
        // with equal commKey keep the repository's order.
        return additionalInformations.filterIsInstance<EmergingStockCommodity>()
            .sortedBy { it.commKey }
            .map {
                toRepositoryStockCommodity(emergingStockCommodity = it)
            }
    }
}
