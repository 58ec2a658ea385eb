/*
 * Requests next-month operating app basic information for commodity keys not yet in
 * operatingIncomeMap and forwards any result to the repository's signal actor. The remaining keys
 * go to the use case as a JSON array, using the class's key path and cache strategy. On success,
 * the items are narrowed to OperatingAppBasicInformationNextMonth and sent as a
 * LatestOperatingIncome action. On failure, nothing is sent.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicInformationNextMonth
import kotlinx.coroutines.launch

internal suspend fun RevenueLastMonthSignalRepositoryImpl.subscribeOperatingIncome(
    operatingIncomeMap: Map<String, OperatingAppBasicInformationNextMonth>,
    commKeys: List<String>
) {
    // Only request the keys that are not already in the map
    val keys = if (operatingIncomeMap.isNotEmpty()) {
        commKeys.filterNot {
            operatingIncomeMap.containsKey(it)
        }
    } else {
        commKeys
    }
    val targetKeyFilters = OperatingAppBasicInformationNextMonth.KEY_NAME_PATH
    // If every key is already in the map, this still runs with an empty JSON array.
    val contentResult = operatingAppBasicInformationUseCase(
        typeKClass = OperatingAppBasicInformationNextMonth::class,
        keyNamePath = targetKeyFilters,
        value = gson.toJson(keys),
        processingSteps = emptyList(),
        strategy = OperatingAppBasicInformationNextMonth.CACHE_STRATEGY
    )
    if (contentResult.isSuccess) {
        val content = contentResult.getOrThrow()
            .filterIsInstance<OperatingAppBasicInformationNextMonth>()
        // The send runs in computeScope, so this function returns without waiting for the actor to
        // take the action.
        computeScope.launch {
            signalProcessActor.send(
                RevenueLastMonthSignalRepositoryImpl.Action.LatestOperatingIncome(
                    content
                )
            )
        }
    }
}
