/*
 * Requests StockCalculation data for commodity keys not yet in stockCalculationMap and passes any
 * result to the signal actor as a LatestStockCalculation action. The flow matches
 * subscribeOperatingIncome, except that the key path and cache strategy are given inline.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

internal suspend fun RevenueLastMonthSignalRepositoryImpl.subscribeStockCalculation(
    stockCalculationMap: Map<String, StockCalculation>,
    commKeys: List<String>
) {
    // Only request the keys that are not already in the map
    val keys = if (stockCalculationMap.isNotEmpty()) {
        commKeys.filterNot {
            stockCalculationMap.containsKey(it)
        }
    } else {
        commKeys
    }
    // Unlike the operating-income request, this key path is written out here rather than read from
    // a constant on the model class.
    val targetKeyFilters = listOf("Commodity", "CommKey")
    val contentResult = stockCalculationUseCase(
        typeKClass = StockCalculation::class,
        keyNamePath = targetKeyFilters,
        value = gson.toJson(keys),
        processingSteps = emptyList(),
        strategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
    )
    // On a failed result, nothing is sent and the error is not passed on.
    if (contentResult.isSuccess) {
        // Elements of other types are dropped, so the action may carry an empty list.
        val content = contentResult.getOrThrow().filterIsInstance<StockCalculation>()
        computeScope.launch {
            signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.LatestStockCalculation(content))
        }
    }
}
