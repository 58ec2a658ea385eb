/*
 * Contract for fetching a stock's minute K-line bars as an Rx Single.
 */
package com.privovio.newsflash.module.repository.kchart.minutek

import io.reactivex.Single

interface MinuteKRepository {
    fun getMinuteKData(stockId: String, fetchCount: Int, interval: Int): Single<List<RepositoryMinuteKDatum>>
}
