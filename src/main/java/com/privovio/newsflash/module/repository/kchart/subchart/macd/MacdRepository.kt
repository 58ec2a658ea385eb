/*
 * Declares loading a stock's MACD series of a given type and count asynchronously.
 */
package com.privovio.newsflash.module.repository.kchart.subchart.macd

import io.reactivex.Single

/**
 * Macd
 */
interface MacdRepository {
    fun getData(
        stockId: String,
        fetchCount: Int,
        macdType: RepositoryMacdType
    ): Single<List<RepositoryMacd>>
}
