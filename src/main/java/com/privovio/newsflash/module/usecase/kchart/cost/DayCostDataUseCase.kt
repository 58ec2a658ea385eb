/*
 * Declares the use-case contract for loading daily cost data for one stock.
 */
package com.privovio.newsflash.module.usecase.kchart.cost

import io.reactivex.Single

interface DayCostDataUseCase {
    fun getData(
        stockId: String,
        fetchCount: Int,
        costDataType: UseCaseCostDataType.Day
    ): Single<List<UseCaseCostDatum>>
}
