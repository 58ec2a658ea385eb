package com.privovio.newsflash.module.repository.relatedstock

import io.reactivex.Single

/**
 *
 * Get the stock which is strongly related to the input stock.
 */
interface RelatedStockRepository {

    /**
     * Get the stock which is strongly related to the input stock.
     *
     * @param stockId The target of stock id.
     * @return The related stock's list.
     */
    fun getData(stockId: String): Single<List<RepositoryRelatedStock>>
}
