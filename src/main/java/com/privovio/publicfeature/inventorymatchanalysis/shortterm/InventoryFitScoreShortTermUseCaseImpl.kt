/*
 * Copies each short-term fit score record from the injected use case into an
 * InventoryFitScoreShortTerm field by field, keeping list order.
 */
package com.privovio.publicfeature.inventorymatchanalysis.shortterm

import com.privovio.publicfeature.additionalinformation.fitscoreshortterm.FitScoreShortTermUseCase

class InventoryFitScoreShortTermUseCaseImpl(
    private val useCase: FitScoreShortTermUseCase
) : InventoryFitScoreShortTermUseCase {
    override suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreShortTerm>> {
        // Result.map converts only a success, so a failure from the wrapped call passes through
        // unchanged, and an empty list maps to an empty list.
        return useCase.invoke(commodityIds).map { list ->
            list.map {
                InventoryFitScoreShortTerm(
                    dayTradeVolume = it.dayTradeVolume,
                    dayTradeVolumeRate = it.dayTradeVolumeRate,
                    volume = it.volume,
                    changeRange5Day = it.changeRange5Day,
                    dayAmplitude = it.dayAmplitude,
                    commKey = it.commKey,
                    comprehensiveScore = it.comprehensiveScore,
                    comprehensiveRank = it.comprehensiveRank
                )
            }
        }
    }
}
