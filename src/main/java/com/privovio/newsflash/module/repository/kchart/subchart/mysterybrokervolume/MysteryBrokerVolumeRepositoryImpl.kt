/*
 * Loads mystery-broker buy and sell volumes for one stock id from DataService with the user's app
 * id, guid and auth token, and maps each row to RepositoryMysteryBroker. It fills the
 * BaseRepository hooks: getCacheKey builds the per-stock key, setCacheData writes the list to
 * CacheSource for one hour, and getCachedData reads it back, with a null result meaning no cached
 * list.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.mysterybrokervolume

import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.mobilebackend.dataservice.getMysteryBrokerVolume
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

import module.repository.kchart.subchart.mysterybrokervolume.RepositoryMysteryBroker

class MysteryBrokerVolumeRepositoryImpl(
    private val dataService: DataService,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<String, List<RepositoryMysteryBroker>>(), MysteryBrokerVolumeRepository {

    override fun getDataFromService(param: String): Single<List<RepositoryMysteryBroker>> {
        return dataService.getMysteryBrokerVolume(
            user.appId,
            user.guid,
            user.authToken,
            param
        ).map { retailVolumes ->
            retailVolumes.mapNotNull {
                // A row whose date cannot be turned into a Calendar is skipped, so the result can
                // be shorter than the service response.
                val date = it.date.toDtnoCalendar() ?: return@mapNotNull null
                // A buy or sell string that is not a whole number, such as "12a", becomes null
                // without dropping the row.
                return@mapNotNull RepositoryMysteryBroker(
                    date = date,
                    buyVolume = it.buyVolume.toLongOrNull(),
                    sellVolume = it.sellVolume.toLongOrNull()
                )
            }
        }
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.MysteryBrokerVolume.getCacheKey(param)
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryMysteryBroker>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryMysteryBroker::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryMysteryBroker>? {
        // The read uses the same ListOf element type as setCacheData, so it pairs with the list
        // written under the same key.
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepositoryMysteryBroker::class.java)
        )
    }
}
