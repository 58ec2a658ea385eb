/*
 * Fetches operating-income records for commodity keys the caller does not yet hold and passes them
 * to signalProcessActor as a LatestOperatingIncome action. Keys are filtered against the map and
 * sent to the use case as a gson JSON array. On success, the typed results are forwarded from a
 * coroutine in computeScope, so the subscribe call does not wait for the actor to receive them.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation
import kotlinx.coroutines.launch

private suspend fun RevenueSignalRepositoryImpl.sendLatestOperatingIncome(
    list: List<OperatingAppBasicInformation>
) {
    signalProcessActor.send(
        RevenueSignalRepositoryImpl.Action.LatestOperatingIncome(list)
    )
}

internal suspend fun RevenueSignalRepositoryImpl.subscribeOperatingIncome(
    operatingIncomeMap: MutableMap<String, OperatingAppBasicInformation>,
    commKeys: List<String>,
) {
    // Only request keys that are not already in the map
    val newCommKeys = if (operatingIncomeMap.isNotEmpty()) {
        // With keys ["A","B"] and a map already holding "A", only ["B"] is requested.
        commKeys.filter { commKey ->
            commKey !in operatingIncomeMap.keys
        }
    } else {
        commKeys
    }
    operatingAppBasicInformationUseCase(
        OperatingAppBasicInformation::class,
        keyNamePath = OperatingAppBasicInformation.KEY_NAME_PATH,
        value = gson.toJson(newCommKeys),
        processingSteps = emptyList(),
        strategy = OperatingAppBasicInformation.CACHE_STRATEGY
    ).onSuccess { calculationList->
        calculationList.filterIsInstance<OperatingAppBasicInformation>()
            .let {
                computeScope.launch {
                    sendLatestOperatingIncome(list = it)
                }
            }
    }
}
