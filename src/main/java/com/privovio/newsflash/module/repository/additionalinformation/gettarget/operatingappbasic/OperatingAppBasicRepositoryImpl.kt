/*
 * Fetches operating revenue records by serializing the stock ids to JSON. It passes them to
 * GetTargetUseCase with the record class, key path and cache strategy. Results are narrowed to
 * OperatingAppBasicInformation and reordered to follow the request.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.google.gson.Gson

class OperatingAppBasicRepositoryImpl(
        repository: AdditionalInformationRepository,
        val gson: Gson
) : OperatingAppBasicRepository {

    private val getTarget = GetTargetUseCase(repository)
    /**
     * For example, ids [B, A] with results for A and B yield [B, A]. An id with no matching
     * commKey is dropped, and a repeated id repeats its record.
     */
    override suspend fun getData(stockIds: List<String>): Result<List<OperatingAppBasicInformation>> {
        return runCatching {
            // This return exits getData itself, not only the runCatching block, so an empty list
            // never reaches the lookup.
            if (stockIds.isEmpty()) return Result.success(listOf())

            // getOrThrow turns a lookup failure into an exception, which runCatching wraps as a
            // failed Result.
            val result = getTarget(
                    OperatingAppBasicInformation::class,
                    OperatingAppBasicInformation.KEY_NAME_PATH,
                    gson.toJson(stockIds),
                    listOf(),
                    OperatingAppBasicInformation.CACHE_STRATEGY
            ).getOrThrow()
                    .filterIsInstance<OperatingAppBasicInformation>()

            // Keep the order of the requested stock ids
            stockIds.mapNotNull { stockId ->
                result.find { it.commKey == stockId }
            }
        }
    }
}
