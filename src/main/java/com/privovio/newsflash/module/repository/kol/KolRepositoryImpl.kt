/*
 * Supplies the ids of channels holding forum role 1, cached for one day, and checks whether a
 * given channel is among them. getData comes from CoroutineNoArgumentBaseRepository, and this
 * class feeds it through the overrides below for cache reads, cache writes, the key and the
 * service call. isKol builds on the Result that getData returns.
 */
package com.privovio.newsflash.module.repository.kol

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import java.util.concurrent.TimeUnit

class KolRepositoryImpl(
    private val forumOceanWeb: ForumOceanWeb,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<Long>>(),
    KolRepository {

    override suspend fun getCachedData(cacheKey: String): List<Long>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(Long::class.java)
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<Long>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = GenericOf(List::class.java, Long::class.java),
            duration = 1L,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(): String = CacheKey.Kol.getCacheKey()

    override suspend fun getDataFromService(): List<Long> {
        return forumOceanWeb.getMembersByRole(role = 1).getOrThrow()
    }

    override suspend fun isKol(channelId: Long): Result<Boolean> {
        val result = getData()
        // A failure from getData is passed on with its exception, so a failed lookup is never
        // reported as "not a KOL".
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().contains(channelId))
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
