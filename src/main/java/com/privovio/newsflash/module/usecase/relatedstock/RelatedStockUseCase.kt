package com.privovio.newsflash.module.usecase.relatedstock

import io.reactivex.Single

/**
 * 相關股票
 */
internal interface RelatedStockUseCase {
    /**
     * 取得相關股票(有排序)
     *
     * @param stockId 標的(股票ID)
     * @return 影響股票
     */
    fun invoke(stockId: String): Single<List<Stock>>
}
