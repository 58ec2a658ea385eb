/*
 * Declares a query-based stock search whose matches arrive through an RxJava Single.
 */
package com.privovio.newsflash.module.usecase.search

import com.privovio.newsflash.internal.Stock
import io.reactivex.Single

interface SearchStockUseCase {
    operator fun invoke(query: String): Single<List<Stock>>
}
