/*
 * Fetches stock calculations for commodity keys missing from the caller's map and sends them to
 * signalProcessActor as a LatestStockCalculation action. It follows the same filter, request and
 * forward steps as the operating-income subscription.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

private suspend fun RevenueSignalRepositoryImpl.sendLatestStockCalculation(
    list: List<StockCalculation>
) {
    signalProcessActor.send(
        RevenueSignalRepositoryImpl.Action.LatestStockCalculation(list)
    )
}

internal suspend fun RevenueSignalRepositoryImpl.subscribeStockCalculation(
    stockCalculationMap: MutableMap<String, StockCalculation>,
    commKeys: List<String>,
) {

    // Only request keys that are not already in the map
    val newCommKeys = if (stockCalculationMap.isNotEmpty()) {
        commKeys.filter { commKey ->
            commKey !in stockCalculationMap.keys
        }
    } else {
        // An empty map has nothing to exclude, so every key is requested unchanged.
        commKeys
    }

    // The key path and the one-minute Plus cache timeout are given inline here instead of being
    // read from constants on the result type.
    stockCalculationUseCase(
        StockCalculation::class,
        keyNamePath = listOf("Commodity", "CommKey"),
        value = gson.toJson(newCommKeys),
        processingSteps = listOf(),
        strategy = CacheStrategy.Plus(
            timeout = 1,
            timeoutUnit = TimeUnit.MINUTES)
    ).onSuccess { calculationList ->
        calculationList.filterIsInstance<StockCalculation>()
            .let {
                computeScope.launch {
                    sendLatestStockCalculation(list = it)
                }
            }
    }
}
