/*
 * Loads the mapping from raw-material codes to related stock IDs from a web data table, cleans it,
 * and plugs it into a base repository through its cache hooks. getStockIds hands off to the base
 * class getData. getDataFromService fetches and parses the rows. getCacheKey, getCachedData and
 * setCacheData read and write the list under one key, with a one-hour expiry.
 */
package com.privovio.newsflash.module.repository.rawmaterial.stock

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.NoArgumentBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle

/**
 * 取得原物料相關個股列表
 *
 * @property realTimeAfterMarketWeb 透過該服務取得原物料相關個股列表
 * @property cacheSource 快取來源
 * @property gson 解析服務回傳資料
 */
class GetRawMaterialStockListRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : NoArgumentBaseRepository<List<RepositoryRawMaterialStocks>>(), GetRawMaterialStockListRepository {

    /**
     * Delegates to the base class getData, which works through the cache hooks and service fetch
     * defined below.
     */
    override fun getStockIds(): Single<List<RepositoryRawMaterialStocks>> = getData()

    /**
     * 從服務取得原物料相關個股列表，並濾除代號或個股為空的資料
     *
     */
    override fun getDataFromService(): Single<List<RepositoryRawMaterialStocks>> =
        rxSingle {
            // A failure raised by getOrThrow is thrown inside rxSingle, so it reaches subscribers
            // as the Single's error.
            val listOfResponse =
                realTimeAfterMarketWeb.getDtno(DTNO, "", "", "", 0L).getOrThrow()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Response26786143 objects instead of maps.
            val typeToken = object : TypeToken<List<Response26786143>>() {}.type
            val realData: List<Response26786143> = gson.fromJson(listOfResponse.toJsonArrayString(), typeToken)
            // For example, "2330,,2303" splits into ["2330", "", "2303"], and filtering leaves
            // ["2330", "2303"]. A null stockIds becomes "", which splits to [""] and filters to an
            // empty list, so the row is then dropped.
            realData.map { RepositoryRawMaterialStocks(it.rawMaterialId.orEmpty(), it.stockIds.orEmpty().split(",").filter { code -> code.isNotEmpty() }) }
                .filter { it.rawMaterialId.isNotEmpty() && it.stockIds.isNotEmpty() }
        }
    companion object {
        private const val DTNO = 26786143L
    }

    override fun getCacheKey(): String = CacheKey.RawMaterialStocks.getCacheKey()

    override fun getCachedData(cacheKey: String): List<RepositoryRawMaterialStocks>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepositoryRawMaterialStocks::class.java))
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryRawMaterialStocks>) {
        // Entries written here expire one hour after they are stored.
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepositoryRawMaterialStocks::class.java),
            1,
            TimeUnit.HOURS
        )
    }
}
