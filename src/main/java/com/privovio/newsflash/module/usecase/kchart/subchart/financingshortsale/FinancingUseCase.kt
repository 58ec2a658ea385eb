/*
 * Financing side of FinancingShortSaleUseCase: it fetches the repository's rows and keeps only
 * each date with its financing balance and difference.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale

import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepository

import io.reactivex.Single

class FinancingUseCase(private val financingShortSaleRepository : FinancingShortSaleRepository)  : FinancingShortSaleUseCase {
    override fun getData(stockId : String,
                         fetchCount : Int): Single<List<UseCaseFinancingShortSale>> {
        return financingShortSaleRepository.getData(stockId,fetchCount).map {
            it.map {
                // The short-sale fields are dropped here, while ShortSaleUseCase reads them from
                // the same repository call.
                UseCaseFinancingShortSale(it.date,it.financingBalance,it.financingDiff)
            }
        }
    }
}
