/*
 * Fetches trade statuses for a commodity, keeps the one whose stockId matches, and returns its
 * Market state.
 */
package com.privovio.newsflash.module.usecase.market

import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase

class GetCommodityMarketUseCaseImpl(
    private val stockStatusUseCase: StockStatusUseCase
) : GetCommodityMarketUseCase {

    override suspend fun invoke(commodityId: String): Result<State.Market?> {
        // A failure passes through unchanged, and both maps run only on success.
        return stockStatusUseCase.invoke(commodityId)
            .map { status ->
                status.find { it.stockId == commodityId }
            }
            .map {
                // No matching stockId gives null, not an error.
                it?.firstOrNull(State.Market::class.java)
            }
    }
}
