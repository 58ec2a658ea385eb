/*
 * Declares a parameterless suspending fetch of Dtno53842165 rows, returned as a Result.
 */
package com.privovio.newsflash.module.repository.estimatedrevenue

interface FullEstimatedRevenueRepository {
    suspend fun getData(): Result<List<Dtno53842165>>
}
