/*
 * Fetches a stock's major-volume-and-diff series from DataService, using the user's app id, guid
 * and auth token, and converts each response row into a RepositoryMajorVolumeAndDiff. The four
 * overrides give BaseRepository a cache key for a stock id, a service fetch, and a typed cache
 * write and read for the same list type.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff

import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.mobilebackend.dataservice.getMajorVolumeAndDiff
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

class MajorVolumeAndDiffRepositoryImpl(
    private val dataService: DataService,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<String, List<RepositoryMajorVolumeAndDiff>>(), MajorVolumeAndDiffRepository {

    override fun getCacheKey(param: String): String {
        return CacheKey.MajorVolumeAndDiff.getCacheKey(param)
    }

    override fun getDataFromService(param: String): Single<List<RepositoryMajorVolumeAndDiff>> {
        return dataService.getMajorVolumeAndDiff(
            appId = user.appId,
            guid = user.guid,
            authToken = user.authToken,
            stockId = param
        ).map {
            // A row whose date toDtnoCalendar cannot convert is dropped by the labeled return of
            // null. A volume that fails to parse as Long, such as "", "1.5" or an overflowing
            // number, becomes null and the row is kept.
            it.mapNotNull { response ->
                RepositoryMajorVolumeAndDiff(
                    date = response.date.toDtnoCalendar() ?: return@mapNotNull null,
                    majorVolume = response.majorVolume.toLongOrNull(),
                    volumeDiff = response.volumeDiff.toLongOrNull()
                )
            }
        }
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryMajorVolumeAndDiff>) {
        // Entries are stored for one hour. getCachedData reads them back with the same ListOf
        // element type.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            duration = 1,
            type = ListOf(RepositoryMajorVolumeAndDiff::class.java),
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryMajorVolumeAndDiff>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepositoryMajorVolumeAndDiff::class.java)
        )
    }
}
