/*
 * Reads a cached broker list and, only when the cache yields nothing, fetches it from the
 * after-market web service, parses it with Gson and caches it. getData then narrows that list by
 * the sign of overTrade. The cache read and the cache write share one lazy key and the same
 * generic list type.
 */
package com.privovio.newsflash.module.repository.mysterybroker

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class MysteryBrokerRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : MysteryBrokerRepository {

    companion object {
        /**
         * Built once on first use and shared by the cache read and the cache write.
         */
        @Deprecated("Deprecated")
        private val cacheKey: String by lazy {
            CacheKey.MysteryBroker.getCacheKey()
        }
    }

    override fun getData(type: BrokerType): Single<List<RepositoryMysteryBroker>> {
        // switchIfEmpty builds the service Single here, but rxSingle is cold, so the request only
        // runs when the cached Maybe completes empty.
        return getDataFromCache()
            .switchIfEmpty(getDataFromService())
            .let { single ->
                when (type) {
                    BrokerType.All -> {
                        single
                    }
                    BrokerType.NetBuy -> {
                        // A positive overTrade is a net buy: for example, 2.5 is kept and -1.2 is
                        // dropped. Zero and NaN fail both filters and appear only under All.
                        single.map { loadDataList ->
                            loadDataList.filter { it.overTrade > 0 }
                        }
                    }
                    BrokerType.NetSell -> {
                        single.map { loadDataList ->
                            loadDataList.filter { it.overTrade < 0 }
                        }
                    }
                }
            }
    }

    private fun getDataFromCache(): Maybe<List<RepositoryMysteryBroker>> {
        // A null from the cache makes fromCallable complete empty rather than emit, and that empty
        // completion triggers the service fetch.
        return Maybe.fromCallable {
            cacheSource.getExpirable(
                key = cacheKey,
                type = GenericOf(List::class.java, RepositoryMysteryBroker::class.java)
            )
        }
    }

    private fun getDataFromService(): Single<List<RepositoryMysteryBroker>> {
        return rxSingle {
            realTimeAfterMarketWeb.getDtno(
                5269734L,
                "OrderFlds=5|D;SPMode=0;HideDTField=0;DTMode=0;",
                "",
                "",
                0L
            ).map { data ->
                val typeToken = object : TypeToken<List<ResponseMysteryBroker>>() {}
                // The reply is converted to a JSON array string and parsed through a TypeToken so
                // Gson keeps the list's element type.
                val jsonData = data.toJsonArrayString()
                val dataList: List<ResponseMysteryBroker> = gson.fromJson(jsonData, typeToken.type)
                // Keys missing from a row keep their empty defaults, so rows lacking any of the
                // four identifying strings are dropped here.
                dataList.filter {
                    it.stockId.isNotEmpty()
                            && it.stockName.isNotEmpty()
                            && it.brokerName.isNotEmpty()
                            && it.brokerId.isNotEmpty()
                }.map {
                    RepositoryMysteryBroker(
                        stockId = it.stockId,
                        stockName = it.stockName,
                        brokerName = it.brokerName,
                        brokerId = it.brokerId,
                        price = it.price,
                        overTrade = it.overTrade,
                        isNewOnChart = it.isNewOnChart()
                    )
                }
            }.getOrThrow()
        }.doOnSuccess {
            // This runs only on success, so a failure thrown by getOrThrow caches nothing.
            cacheSource.putExpirable(
                key = cacheKey,
                value = it,
                type = GenericOf(
                    List::class.java,
                    RepositoryMysteryBroker::class.java
                )
            )
        }
    }
}
