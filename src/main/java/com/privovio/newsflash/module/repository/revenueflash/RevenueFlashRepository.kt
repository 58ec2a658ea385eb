/*
 * Declares a suspending fetch of revenue rows, with failures wrapped in Result.
 */
package com.privovio.newsflash.module.repository.revenueflash

interface RevenueFlashRepository {

    /**
     * Must be called from a coroutine or another suspend function.
     */
    suspend fun getData(
        repoRequestRevenueFlash: RepoRequestRevenueFlash
    ): Result<List<RepoResponseRevenueFlash>>

}
