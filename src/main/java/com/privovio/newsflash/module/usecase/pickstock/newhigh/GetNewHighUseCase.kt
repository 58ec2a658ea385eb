/*
 * Suspending contract that supplies new-high stock picks wrapped in a Result.
 */
package com.privovio.newsflash.module.usecase.pickstock.newhigh

interface GetNewHighUseCase {
    suspend fun getData(): Result<List<UseCaseNewHigh>>
}
