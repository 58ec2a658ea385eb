/*
 * Fetches weekly cost-line data for a stock from MobileService with the current user's guid, auth
 * token and app id, and converts each entry into a RepositoryCostDatum. getData comes from
 * BaseRepository, and this class supplies the fetch, the cache key and the one-hour CacheSource
 * read and write.
 */
package com.privovio.newsflash.module.repository.kchart.cost

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getWeekCosts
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

internal class CostDataRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<CostDataParam.Week, List<RepositoryCostDatum>>(), CostDataRepository {

    /**
     * Requests param.dataCount entries through getWeekCosts. Because only map is applied, a
     * service error reaches subscribers unchanged.
     */
    override fun getDataFromService(param: CostDataParam.Week): Single<List<RepositoryCostDatum>> {
        return mobileService.getWeekCosts(
            guid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            stockId = param.stockId,
            fetchCount = param.dataCount
        ).map {
            it.mapNotNull { serviceCostDatum ->
                val date = serviceCostDatum.date?.toDtnoCalendar() ?: return@mapNotNull null

                RepositoryCostDatum(
                    date = date,
                    mainForce = serviceCostDatum.mainForce?.toDoubleOrNull(),
                    foreignInvestors = serviceCostDatum.foreignInvestors?.toDoubleOrNull(),
                    investmentTrust = serviceCostDatum.investmentTrust?.toDoubleOrNull(),
                    financing = serviceCostDatum.financing?.toDoubleOrNull(),
                    bollingerBandTop = serviceCostDatum.bollingerBandTop?.toDoubleOrNull(),
                    bollingerBandAverage = serviceCostDatum.bollingerBandAverage?.toDoubleOrNull(),
                    bollingerBandBottom = serviceCostDatum.bollingerBandBottom?.toDoubleOrNull(),
                )
            }
        }
    }

    override fun getCacheKey(param: CostDataParam.Week): String {
        // Stock "ABC" with the Week suffix "_w" gives "ABC_w" before CacheKey.Costs is applied.
        return CacheKey.Costs.getCacheKey(param.stockId + param.dataType.cacheKey)
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryCostDatum>) {
        // Cached lists expire one hour after being written.
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepositoryCostDatum::class.java),
            1,
            TimeUnit.HOURS
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryCostDatum>? {
        return cacheSource.getExpirable(
            cacheKey,
            ListOf(RepositoryCostDatum::class.java)
        )
    }
}
