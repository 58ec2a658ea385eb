/*
 * Loads a stock's retail volume list by plugging into BaseRepository, overriding its service
 * fetch, cache-key and cache read/write hooks, while getVolume passes the stock id to the
 * inherited getData. The fetch calls the after-market web service and turns the result into a JSON
 * array string. It then parses that string with Gson and maps the rows into repository entries.
 * Lists are cached with a one-hour expiry.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.retailvolume

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle

class RetailVolumeRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : BaseRepository<String, List<RepositoryRetailVolume>>(), RetailVolumeRepository {

    override fun getVolume(stockId: String): Single<List<RepositoryRetailVolume>> {
        return getData(param = stockId)
    }

    /**
     * An exception thrown in this block, such as from getOrThrow, reaches subscribers as the
     * Single's error. The stock id is placed in the AssignID filter, and the final sort puts the
     * latest date first.
     */
    override fun getDataFromService(param: String): Single<List<RepositoryRetailVolume>> = rxSingle {
        realTimeAfterMarketWeb
            .getDtno_hUnOzRk(
                515200,
                "AssignID=$param;",
                "",
                "",
                0
            )
            .getOrThrow()
            .toJsonArrayString()
            .let {
                // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
                // RetailVolumeResponse elements rather than generic maps.
                gson.fromJson<List<RetailVolumeResponse>>(it, object : TypeToken<List<RetailVolumeResponse>>() {}.type)
            }
            .mapNotNull {
                // Entries whose date cannot be parsed are dropped
                val dateCalendar = it.date.toDtnoCalendar() ?: return@mapNotNull null
                // Volume text that is not a whole number, such as "1.5" or "1,200", becomes null,
                // but the entry is kept.
                RepositoryRetailVolume(
                    date = dateCalendar,
                    retailVolume = it.retailVolume.toLongOrNull()
                )
            }
            .sortedByDescending { it.date.timeInMillis }
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.RetailVolume.getCacheKey(param)
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryRetailVolume>) {
        // Entries expire one hour after being written, and getCachedData reads them back with the
        // same ListOf element type.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryRetailVolume::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryRetailVolume>? {
        return cacheSource.getExpirable<List<RepositoryRetailVolume>>(
            key = cacheKey,
            type = ListOf(RepositoryRetailVolume::class.java)
        )
    }
}
