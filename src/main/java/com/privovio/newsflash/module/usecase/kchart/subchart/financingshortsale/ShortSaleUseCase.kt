/*
 * Short-sale side of FinancingShortSaleUseCase: it calls the same repository method as
 * FinancingUseCase and keeps each date with its short-sale balance and difference.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale

import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepository

import io.reactivex.Single

class ShortSaleUseCase(private val financingShortSaleRepository : FinancingShortSaleRepository) : FinancingShortSaleUseCase{
    override fun getData(stockId : String,
                         fetchCount : Int): Single<List<UseCaseFinancingShortSale>> {
        return financingShortSaleRepository.getData(stockId,fetchCount).map {
            it.map {
                // Row order and nulls pass through unchanged, so both use cases give lists of the
                // same shape.
                UseCaseFinancingShortSale(it.date, it.shortSaleBalance, it.shortSaleDiff)
            }
        }
    }
}
