/*
 * Declares loading of dated MACD values for one stock as a Single.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.macd

import io.reactivex.Single

//MACD use case
interface MacdUseCase {

    fun getData(stockId: String, fetchCount: Int, macdType: UseCaseMacdType): Single<List<UseCaseMacd>>

}
