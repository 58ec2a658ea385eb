/*
 * Declares how to load a stock's daily K data as use-case records.
 */
package com.privovio.newsflash.module.usecase.kchart.maink

import io.reactivex.Single

interface DayKDataUseCase {
    fun getData(
        stockId: String,
        fetchCount: Int,
        kDataType: UseCaseKDataType.Day
    ): Single<List<UseCaseKDatum>>
}
