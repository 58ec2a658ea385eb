/*
 * Answers the check by fetching the repository list and testing whether any entry's id equals
 * stockId.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging

import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository

class GetStockIsEmergingUseCaseImpl(private val dtno29174901Repository: Dtno29174901Repository) : GetStockIsEmergingUseCase {

    override suspend fun invoke(stockId: String): Result<Boolean> {
        // A failed fetch passes through map unchanged, and an empty list yields false.
        return dtno29174901Repository.getDtnoData().map { list ->
            list.any { it.id == stockId }
        }
    }

}
