/*
 * Defines the contract for loading revenue rows for one stock id, returned inside a Result.
 */
package com.privovio.newsflash.module.repository.revenueksub

interface KSubRevenueRepository {
    suspend fun getDtnoData(stockId: String): Result<List<RepositoryKSubRevenue>>
}
