package com.privovio.newsflash.module.repository.search

import com.privovio.newsflash.internal.Stock

import io.reactivex.Single

/**
 * Stock search engine
 *
 */
interface SearchStockRepository {
    /**
     * Stock query key
     *
     * @param query search keyword
     * @return stock list
     */
    fun search(query: String): Single<List<Stock>>
}
