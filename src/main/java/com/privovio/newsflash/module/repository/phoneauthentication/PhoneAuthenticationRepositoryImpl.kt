/*
 * Reports, for each channel id, whether that channel has phone authentication, by supplying the
 * fetch, cache-key and cache read/write hooks that BaseRepository's getData draws on. The service
 * request and the cache key both normalize the id list the same way: they sort it, remove
 * duplicates and drop 0. Requests that differ only in order, repeats or zero ids therefore share
 * one cache entry. Results are stored through CacheSource as Map<Long, Boolean>.
 */
package com.privovio.newsflash.module.repository.phoneauthentication

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.module.md5
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.nio.ByteBuffer

class PhoneAuthenticationRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource
) : BaseRepository<List<Long>, Map<Long, Boolean>>(), PhoneAuthenticationRepository {

    override fun hasPhoneAuthentication(channelIds: List<Long>): Single<Map<Long, Boolean>> {
        return getData(channelIds)
    }

    override fun getDataFromService(param: List<Long>): Single<Map<Long, Boolean>> {
        // Example: [5, 0, 3, 5] becomes [3, 5]; this must stay identical to the normalization in
        // getCacheKey.
        val sortedChannelIds = param.sorted().distinct().filter { it != 0L }
        return rxSingle {
            oceanWeb.hadPhoneAuthentication(sortedChannelIds).getOrThrow()
        }.map { response ->
            val channelId2HadPhoneAuth =
                response.data?.filterNotNull()
                    ?.mapNotNull { data ->
                        val channelId = data.channelId
                        val hadPhoneAuth = data.hadPhoneAuthentication
                        // Entries missing either field are dropped, and a null data list gives an
                        // empty map, so requested channels can be absent from the result.
                        if (channelId == null || hadPhoneAuth == null) {
                            return@mapNotNull null
                        }
                        return@mapNotNull channelId to hadPhoneAuth
                    }
                    ?.toMap()
                    ?: emptyMap()
            channelId2HadPhoneAuth
        }
    }

    override fun getCacheKey(param: List<Long>): String {
        val sortedChannelIds = param.sorted().distinct().filter { it != 0L }
        val md5 =
            md5 {
                // Each normalized id is fed in order as a 64-byte buffer holding the long in its
                // first 8 bytes.
                sortedChannelIds.forEach { channelId ->
                    update(ByteBuffer.allocate(64).putLong(channelId).array())
                }
            }
        return CacheKey.PhoneAuthentication.getCacheKey(md5)
    }

    override fun setCacheData(cacheKey: String, data: Map<Long, Boolean>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = GenericOf(Map::class.java, Long::class.java, Boolean::class.java)
        )
    }

    override fun getCachedData(cacheKey: String): Map<Long, Boolean>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = GenericOf(Map::class.java, Long::class.java, Boolean::class.java)
        )
    }

}
