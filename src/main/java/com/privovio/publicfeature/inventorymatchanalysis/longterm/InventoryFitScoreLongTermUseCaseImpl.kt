package com.privovio.publicfeature.inventorymatchanalysis.longterm

import com.privovio.publicfeature.additionalinformation.fitscorelongterm.FitScoreLongTermUseCase

internal class InventoryFitScoreLongTermUseCaseImpl(
    private val useCase: FitScoreLongTermUseCase
) : InventoryFitScoreLongTermUseCase {

    override suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreLongTerm>> {
        // Only a success is mapped; a failure is returned unchanged. Items are copied one for one,
        // so order and count match the upstream list, and an empty list stays empty.
        return useCase.invoke(commodityIds).map { terms ->
            terms.map { the ->
                InventoryFitScoreLongTerm(
                    continuousCashDividendYear = the.continuousCashDividendYear,
                    lowestYield10Year = the.lowestYield10Year,
                    dividendAvg10Year = the.dividendAvg10Year,
                    dividendStandardDeviation10Year = the.dividendStandardDeviation10Year,
                    cashDividendYield = the.cashDividendYield,
                    commKey = the.commKey,
                    comprehensiveScore = the.comprehensiveScore,
                    comprehensiveRank = the.comprehensiveRank
                )
            }
        }
    }
}
