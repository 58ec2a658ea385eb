/*
 * Fetches records for the requested stock ids through a GetTargetUseCase and returns them in
 * request order. Any thrown error becomes a failed Result instead of propagating.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.google.gson.Gson

class OperatingAppBasicLastMonthRepositoryImpl(
    repository: AdditionalInformationRepository,
    val gson: Gson
) : OperatingAppBasicLastMonthRepository {

    private val getTarget = GetTargetUseCase(repository)

    override suspend fun getData(stockIds: List<String>): Result<List<OperatingAppBasicInformationNextMonth>> {
        return try {
            val list: List<OperatingAppBasicInformationNextMonth> =
                if (stockIds.isNotEmpty()) {
                    // The ids are passed as a JSON array string, and getOrThrow turns a failed
                    // Result into an exception that the catch below handles.
                    val targets = getTarget(
                        OperatingAppBasicInformationNextMonth::class,
                        OperatingAppBasicInformationNextMonth.KEY_NAME_PATH,
                        gson.toJson(stockIds),
                        listOf(),
                        OperatingAppBasicInformationNextMonth.CACHE_STRATEGY
                    ).getOrThrow()
                    // Output follows stockIds order, drops ids with no match and repeats a record
                    // for a duplicated id; for example, ids [A, B, A] with only A found give [A,
                    // A].
                    targets.filterIsInstance<OperatingAppBasicInformationNextMonth>().let { filterData ->
                        stockIds.mapNotNull { stockId ->
                            filterData.firstOrNull { it.commKey == stockId }
                        }
                    }
                } else {
                    // An empty request skips the use case entirely.
                    listOf()
                }

            Result.success(list)
        } catch (cause: Throwable) {
            Result.failure(cause)
        }

    }
}
