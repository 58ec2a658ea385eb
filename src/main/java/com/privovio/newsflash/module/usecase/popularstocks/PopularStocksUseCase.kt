package com.privovio.newsflash.module.usecase.popularstocks

import com.privovio.newsflash.internal.Stock
import io.reactivex.Single

/**
 * 熱門股票
 */
interface PopularStocksUseCase {
    /**
     * Up to [fetchCount] popular stocks, most popular first.
     *
     * @param isIncludeOnlyStock keeps only ids that are stocks, named by their stock properties
     */
    operator fun invoke(fetchCount: Int, isIncludeOnlyStock: Boolean = true): Single<List<Stock>>
}
