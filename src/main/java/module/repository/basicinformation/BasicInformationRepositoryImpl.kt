/*
 * Fetches basic company and valuation information for one stock code from RealTimeAfterMarketWeb,
 * converts the loosely typed response into a RepositoryBasicInformation, and keeps it in an
 * expirable cache for ten minutes. The class supplies the fetch, cache-read, cache-write and
 * cache-key hooks declared by CoroutineBaseRepository<String, RepositoryBasicInformation>, so the
 * String parameter is the stock code throughout. getCacheKey ties the other hooks together:
 * getCachedData and setCacheData address the same entry for the same stock code.
 */
package module.repository.basicinformation

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.module.repository.basicinformation.BasicInformationRepository
import com.privovio.newsflash.module.repository.basicinformation.RepositoryBasicInformation
import com.privovio.newsflash.module.repository.basicinformation.RepositoryMaStatus
import com.privovio.newsflash.module.repository.basicinformation.ResponseBasicInformation
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

internal class BasicInformationRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, RepositoryBasicInformation>(), BasicInformationRepository {
    /**
     * Passes the stock code with fixed remaining arguments, then round-trips the result through a
     * JSON array string so Gson can bind it to ResponseBasicInformation. getOrThrow rethrows a
     * failed call to the caller.
     */
    override suspend fun getDataFromService(param: String): RepositoryBasicInformation {
        val dataVersion: Long = 25383508
        val userAgent: String? = "SPMode=1;DTMode=0;"
        val stockCode: String? = param
        val endDate: String? = ""
        val paramTime: Long = 0
        return realTimeAfterMarketWeb.getDtno(
            dataVersion,
            userAgent,
            stockCode,
            endDate,
            paramTime
        ).getOrThrow().let { data ->
            val jsonString = data.toJsonArrayString()
            // The anonymous TypeToken subclass keeps the List element type at runtime; without it
            // Gson would not know to build ResponseBasicInformation elements.
            val type = object : TypeToken<List<ResponseBasicInformation>>() {}.type
            val response = gson.fromJson<List<ResponseBasicInformation>>(jsonString, type)
            // Only the first element is used, and first() throws NoSuchElementException when the
            // service returns an empty array.
            response.first()
        }.let { responseBasicInformation ->
            val maStatus: RepositoryMaStatus =
                when (responseBasicInformation.maStatus) {
                    "0" -> RepositoryMaStatus.NoArrange
                    "1" -> RepositoryMaStatus.BullArrange
                    "-1" -> RepositoryMaStatus.BearArrange
                    else -> RepositoryMaStatus.Unknown
                }
            // maStatus maps "0", "1" and "-1" to NoArrange, BullArrange and BearArrange; any other
            // value, such as "2" or "", becomes Unknown. Numeric strings fall back instead of
            // throwing: "12.5" becomes 12.5 but "-" becomes Double.NaN, and an unparsable
            // listedYear becomes 0. marketId alone is converted with toInt() and has no fallback.
            RepositoryBasicInformation(
                industryId = responseBasicInformation.industryId,
                industryName = responseBasicInformation.industryName,
                industryDivisionId = responseBasicInformation.industryDivisionId,
                industryDivisionName = responseBasicInformation.industryDivisionName,
                businessScope = responseBasicInformation.businessScope,
                capitalStockInHundredMillion = responseBasicInformation.capitalStockInHundredMillion.toDoubleOrNull()
                    ?: Double.NaN,
                marketValueInHundredMillion = responseBasicInformation.marketValueInHundredMillion.toDoubleOrNull()
                    ?: Double.NaN,
                listedYear = responseBasicInformation.listedYear.toIntOrNull() ?: 0,
                peRatio = responseBasicInformation.peRatio.toDoubleOrNull() ?: Double.NaN,
                estimatePeRatio = responseBasicInformation.estimatePeRatio.toDoubleOrNull()
                    ?: Double.NaN,
                pbRatio = responseBasicInformation.pbRatio.toDoubleOrNull() ?: Double.NaN,
                yearlyRoe = responseBasicInformation.yearlyRoe.toDoubleOrNull() ?: Double.NaN,
                yieldRate = responseBasicInformation.yieldRate.toDoubleOrNull() ?: Double.NaN,
                maStatus = maStatus,
                highestPriceInYear = responseBasicInformation.highestPriceInYear.toDoubleOrNull()
                    ?: Double.NaN,
                highestPriceInThreeYear = responseBasicInformation.highestPriceInThreeYear.toDoubleOrNull()
                    ?: Double.NaN,
                lowestPriceInYear = responseBasicInformation.lowestPriceInYear.toDoubleOrNull()
                    ?: Double.NaN,
                lowestPriceInThreeYear = responseBasicInformation.lowestPriceInThreeYear.toDoubleOrNull()
                    ?: Double.NaN,
                marketId = responseBasicInformation.marketId.toInt()
            )
        }
    }

    /**
     * Reads the entry that setCacheData stores under the same key and class type.
     */
    override suspend fun getCachedData(cacheKey: String): RepositoryBasicInformation? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = RepositoryBasicInformation::class.java
        )
    }

    /**
     * Entries expire ten minutes after being written.
     */
    override suspend fun setCacheData(cacheKey: String, data: RepositoryBasicInformation) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = RepositoryBasicInformation::class.java,
            duration = 10,
            timeUnit = TimeUnit.MINUTES
        )
    }

    /**
     * The key is derived only from the stock code, so each stock has exactly one cache entry.
     */
    override fun getCacheKey(param: String): String {
        return CacheKey.BasicInformation.getCacheKey(param)
    }
}
