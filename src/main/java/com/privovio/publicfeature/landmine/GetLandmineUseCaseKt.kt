/*
 * Wraps the list lookup for one id and returns its only element.
 */
package com.privovio.publicfeature.landmine

suspend fun GetLandmineUseCase.getData(stockId: String): Result<StockLandmine> {
    return getData(listOf(stockId)).mapCatching {
        it.single()
    }
}
