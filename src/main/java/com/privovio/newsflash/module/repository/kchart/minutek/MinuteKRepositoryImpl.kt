/*
 * Fetches minute K-line bars from TickDataWeb inside rxSingle, stamps the request with the current
 * time, and converts each returned record into a RepositoryMinuteKDatum.
 */
package com.privovio.newsflash.module.repository.kchart.minutek

import com.privovio.backend2.tickdata.service.TickDataWeb
import com.privovio.publicfeature.extension.getTaipeiTime
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class MinuteKRepositoryImpl(
    private val tickDataWeb: TickDataWeb,
) : MinuteKRepository {

    override fun getMinuteKData(
        stockId: String,
        fetchCount: Int,
        interval: Int,
    ): Single<List<RepositoryMinuteKDatum>> {
        return rxSingle {
            // Current time as epoch milliseconds (Calendar to Date to Long), sent as the request's
            // limit time.
            val limitTime = getTaipeiTime().time.time
            // The argument order differs from this method's: interval comes before fetchCount. A
            // failed result is thrown, so the Single errors. Records without a time are dropped,
            // and a missing quantity becomes 0.
            tickDataWeb.getKChartData(limitTime, stockId, interval, fetchCount)
                .getOrThrow()
                .mapNotNull { kData ->
                    kData.time?.let { time -> getTaipeiTime(time) }?.let { calendar ->
                        RepositoryMinuteKDatum(
                            date = calendar,
                            openPrice = kData.openPrice,
                            highestPrice = kData.highestPrice,
                            lowestPrice = kData.lowestPrice,
                            closingPrice = kData.closePrice,
                            totalVolume = kData.totalQuantity ?: 0
                        )
                    }
                }
        }
    }
}
