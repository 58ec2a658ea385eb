/*
 * Contract for loading a stock's per-date balance and change rows; the fetch count is passed
 * through with the stock id.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale

import io.reactivex.Single

interface FinancingShortSaleUseCase {

    fun getData(stockId : String,
                fetchCount : Int) : Single<List<UseCaseFinancingShortSale>>
}
