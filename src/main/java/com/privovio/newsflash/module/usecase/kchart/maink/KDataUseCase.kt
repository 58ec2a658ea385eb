/*
 * Declares how to load a stock's week or month K data as use-case records.
 */
package com.privovio.newsflash.module.usecase.kchart.maink

import io.reactivex.Single

interface KDataUseCase {
    fun getData(
        stockId: String,
        fetchCount: Int,
        kDataType: UseCaseKDataType.Other
    ): Single<List<UseCaseKDatum>>
}
