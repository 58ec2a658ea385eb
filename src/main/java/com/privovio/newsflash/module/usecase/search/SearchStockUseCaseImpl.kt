/*
 * Passes the query straight to the search repository and returns its Single unchanged, with no
 * filtering, scheduling or error handling added here.
 */
package com.privovio.newsflash.module.usecase.search

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.repository.search.SearchStockRepository
import io.reactivex.Single

class SearchStockUseCaseImpl(
    private val repository: SearchStockRepository,
) : SearchStockUseCase {

    override fun invoke(query: String): Single<List<Stock>> {
        return repository.search(query)
    }

}
