/*
 * Turns the calculation repository's stream of quote maps into the use case's tick maps, with one
 * output map for each map the repository emits. Each entry keeps its key, and its value's fields
 * are copied one to one into a ConceptStockInstantTick, with nothing computed or filtered.
 */
package com.privovio.newsflash.module.usecase.conceptstockinstanttick

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.ConceptStockCalculationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Concept stock use case implementation
 */
class ConceptStockInstantTickUseCaseImpl(
    private val conceptStockCalculationRepository: ConceptStockCalculationRepository
) : ConceptStockInstantTickUseCase {

    /**
     * 取得個股即時報價
     *
     * @param stockIds 股票ids
     * @return 回傳字串表即時報價結果
     */
    override fun invoke(stockIds: List<String>): Flow<Map<String, ConceptStockInstantTick>> {
        // The conversion runs on each map the repository's flow emits, and only while the returned
        // flow is being collected.
        return conceptStockCalculationRepository.invoke(stockIds).map { map ->
            map.map {
                // The id is taken from the value's commKey rather than from the map key, so the
                // two differ wherever the repository's keys and commKeys differ.
                it.key to it.value.run {
                    ConceptStockInstantTick(
                        id = commKey,
                        closePrice = closePrice,
                        dealAmount = dealAmount,
                        totalVolume = totalVolume,
                        priceChangedPercentage = priceChangedPercentage,
                        priceChanged = priceChanged,
                        dealTimeInMillis = dealTimeInMillis,
                        serialNumber = serialNumber,
                        highestPrice = highestPrice,
                        lowestPrice = lowestPrice,
                        openPrice = openPrice,
                        averagePrice = averagePrice
                    )
                }
            }.toMap()
        }


    }
}
