/*
 * Adapts the mid-long-term fit-score lookup in the same way. It hands the ids to
 * FitScoreMidLongTermUseCase and copies each entry's ten fields into InventoryFitScoreMidLongTerm,
 * so callers only ever see this feature's type.
 */
package com.privovio.publicfeature.inventorymatchanalysis.midlongterm

import com.privovio.publicfeature.additionalinformation.fitscoremidlongterm.FitScoreMidLongTermUseCase

/**
 * The delegate is injected through the constructor and is the only data source.
 */
internal class InventoryFitScoreMidLongTermUseCaseImpl(
    private val useCase: FitScoreMidLongTermUseCase
) : InventoryFitScoreMidLongTermUseCase {

    /**
     * Ids are passed on as given, with no filtering or deduplication here. Whether each id yields
     * an entry depends on the delegate.
     */
    override suspend fun invoke(commodityIds: List<String>): Result<List<InventoryFitScoreMidLongTerm>> {
        // A failure Result is returned unchanged. On success, entries map one-to-one in order.
        // Because the model has no default values, any field added to it must also be set here.
        return useCase.invoke(commodityIds).map { terms ->
            terms.map { term ->
                InventoryFitScoreMidLongTerm(
                    netProfitAfterTaxLowest10Year = term.netProfitAfterTaxLowest10Year,
                    netProfitAfterTaxAvg10Year = term.netProfitAfterTaxAvg10Year,
                    priceBookRatio = term.priceBookRatio,
                    totalMarketValue = term.totalMarketValue,
                    priceEarningRatio = term.priceEarningRatio,
                    dividendYield = term.dividendYield,
                    consolidatedRevenueGrowthRate12Month = term.consolidatedRevenueGrowthRate12Month,
                    commKey = term.commKey,
                    comprehensiveScore = term.comprehensiveScore,
                    comprehensiveRank = term.comprehensiveRank
                )
            }
        }
    }
}
