/*
 * Declares the use-case contract for loading weekly cost data for one stock.
 */
package com.privovio.newsflash.module.usecase.kchart.cost

import io.reactivex.Single

interface CostDataUseCase {

    fun getData(
        stockId: String,
        fetchCount: Int,
        costDataType: UseCaseCostDataType.Week
    ): Single<List<UseCaseCostDatum>>
}
