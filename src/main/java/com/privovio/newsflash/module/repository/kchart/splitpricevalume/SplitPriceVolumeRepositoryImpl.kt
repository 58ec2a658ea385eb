/*
 * Loads a stock's split price and volume rows from RealTimeAfterMarketWeb, parses them with Gson
 * and keeps them in an expirable cache. It overrides BaseRepository's key, service and cache
 * hooks, and inherits getData itself from BaseRepository.
 */
package com.privovio.newsflash.module.repository.kchart.splitpricevalume

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import module.repository.kchart.splitpricevalume.SplitPriceVolumeRepositoryData

class SplitPriceVolumeRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : BaseRepository<KSplitParam, List<SplitPriceVolumeRepositoryData>>(),
    SplitPriceVolumeRepository {

    /**
     * The key depends only on stockId, so requests that differ only in fetchCount share one cache
     * entry.
     */
    override fun getCacheKey(param: KSplitParam): String {
        return CacheKey.SplitPriceVolumes.getCacheKey(param.stockId)
    }

    override fun getDataFromService(param: KSplitParam): Single<List<SplitPriceVolumeRepositoryData>> {
        return rxSingle {
            // The query string embeds the stock id as AssignID and fetchCount as DTRange; the
            // other arguments are passed unchanged.
            realTimeAfterMarketWeb.getDtno(
                8786343,
                "AssignID=${param.stockId};DTRange=${param.fetchCount};DTOrder=1;DTMode=0;MajorTable=M001;MTPeriod=0;",
                "",
                "",
                0
            )
                .map {
                    // TypeToken keeps the generic list type so Gson can build
                    // SplitPriceVolumeResponse items from the JSON array string.
                    val type = object : TypeToken<List<SplitPriceVolumeResponse>?>() {}.type
                    gson.fromJson<List<SplitPriceVolumeResponse>>(it.toJsonArrayString(), type)
                }
                .getOrThrow()
        }
            .map { response ->
                response.mapNotNull {
                    // Rows without a date are dropped, and a missing price or volume becomes an
                    // empty string.
                    SplitPriceVolumeRepositoryData(
                        it.date ?: return@mapNotNull null,
                        it.splitPrice.orEmpty(),
                        it.splitVolume.orEmpty()
                    )
                }
            }
    }

    /**
     * The same ListOf element type is used here and in getCachedData, so cached lists read back as
     * SplitPriceVolumeRepositoryData.
     */
    override fun setCacheData(cacheKey: String, data: List<SplitPriceVolumeRepositoryData>) {
        val type = ListOf(SplitPriceVolumeRepositoryData::class.java)
        cacheSource.putExpirable(cacheKey, data, type)
    }

    override fun getCachedData(cacheKey: String): List<SplitPriceVolumeRepositoryData>? {
        val type = ListOf(SplitPriceVolumeRepositoryData::class.java)
        return cacheSource.getExpirable<List<SplitPriceVolumeRepositoryData>>(cacheKey, type)
    }
}
