/*
 * Loads high-growth stock picks and reports any failure inside the returned Result.
 */
package com.privovio.newsflash.module.usecase.pickstock.highgrowth

interface GetHighGrowthUseCase {
    suspend fun getData(): Result<List<UseCaseHighGrowth>>
}
