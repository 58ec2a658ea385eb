/*
 * Suspending, invokable check that returns a Boolean Result for one stock id.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging

interface GetStockIsEmergingUseCase {
    suspend operator fun invoke(
        stockId: String
    ): Result<Boolean>
}
