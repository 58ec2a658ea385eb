/*
 * Adapts the long-term fit-score lookup to this feature's own model. It forwards the commodity ids
 * unchanged to the injected FitScoreLongTermUseCase and copies each returned entry, field by
 * field, into an InventoryFitScoreLongTerm. Failures pass straight through.
 */
package com.privovio.publicfeature.inventorymatchanalysis.longterm

import com.privovio.publicfeature.additionalinformation.fitscorelongterm.FitScoreLongTermUseCase

internal class InventoryFitScoreLongTermUseCaseImpl(
    private val useCase: FitScoreLongTermUseCase
) : InventoryFitScoreLongTermUseCase {

    override suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreLongTerm>> {
        // Result.map only transforms a success, so a failure from the delegate is returned as is.
        // Output keeps the delegate's order and count: three entries in gives three out, and an
        // empty list stays empty.
        return useCase.invoke(commodityIds).map { terms ->
            terms.map { term ->
                InventoryFitScoreLongTerm(
                    continuousCashDividendYear = term.continuousCashDividendYear,
                    lowestYield10Year = term.lowestYield10Year,
                    dividendAvg10Year = term.dividendAvg10Year,
                    dividendStandardDeviation10Year = term.dividendStandardDeviation10Year,
                    cashDividendYield = term.cashDividendYield,
                    commKey = term.commKey,
                    comprehensiveScore = term.comprehensiveScore,
                    comprehensiveRank = term.comprehensiveRank
                )
            }
        }
    }
}
