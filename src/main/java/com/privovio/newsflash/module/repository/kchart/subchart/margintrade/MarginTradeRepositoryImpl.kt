/*
 * Fetches margin-trade rows for one stock id from DataService with the current user's app id, guid
 * and auth token, and turns them into RepositoryMarginTrade records. The four overrides are
 * BaseRepository hooks; the stock id arriving as param drives both the service call and the
 * per-stock cache key, and lists are written to CacheSource with a one-hour expiry.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.margintrade

import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.mobilebackend.dataservice.getMarginTrade
import com.privovio.newsflash.extension.toDtnoCalendar
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository

import io.reactivex.Single

import java.util.concurrent.TimeUnit

class MarginTradeRepositoryImpl(
    private val dataService: DataService,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<String, List<RepositoryMarginTrade>>(), MarginTradeRepository {

    override fun getDataFromService(param: String): Single<List<RepositoryMarginTrade>> {
        return dataService.getMarginTrade(
            user.appId,
            user.guid,
            user.authToken,
            param
        ).map { data ->
            data.mapNotNull {
                // A row whose date string does not convert to a Calendar is dropped instead of
                // being kept with no date, so every returned record has a date.
                val date = it.date.toDtnoCalendar() ?: return@mapNotNull null
                // A volume string that fails toLongOrNull, such as "12a", becomes null while the
                // row is kept; "350" becomes 350.
                return@mapNotNull RepositoryMarginTrade(
                    date = date,
                    trustVolume = it.trustVolume.toLongOrNull(),
                    dayVolume = it.dayVolume.toLongOrNull(),
                    lendingSell = it.lendingSell.toLongOrNull()
                )
            }
        }
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.MarginTrade.getCacheKey(param)
    }

    override fun setCacheData(
        cacheKey: String,
        data: List<RepositoryMarginTrade>
    ) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryMarginTrade::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryMarginTrade>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepositoryMarginTrade::class.java))
    }
}
