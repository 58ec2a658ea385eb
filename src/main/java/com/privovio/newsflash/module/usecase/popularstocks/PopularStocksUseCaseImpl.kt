package com.privovio.newsflash.module.usecase.popularstocks

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.repository.popularstocks.PopularStocksRepository
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.mapNameNotNull
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Implementation of [PopularStocksUseCase]
 *
 * @param popularStocksRepository the market repository provide capability let we can access market data
 * @param stockPropertyUseCase provider capability let we can access stock properties by id
 */
internal class PopularStocksUseCaseImpl(
    private val popularStocksRepository: PopularStocksRepository,
    private val stockPropertyUseCase: StockPropertyUseCase
) : PopularStocksUseCase {

    override fun invoke(fetchCount: Int, isIncludeOnlyStock: Boolean): Single<List<Stock>> {
        /**
         * Need fetch extra stocks to finish location,
         * because after we filter out not stocks will be less than
         */
        val extraFetchCount = if (isIncludeOnlyStock) {
            (fetchCount * 1.1).toInt()
        } else {
            fetchCount
        }

        /**
         * Step1: fetch stocks
         * Step2: filter out not stock id if isIncludeOnlyStock is true
         * Step3: cut list to fetchCount
         */
        return popularStocksRepository.getPopularStocks(extraFetchCount)
            .map { details ->
                details.map { detail ->
                    Stock(
                        detail.id,
                        detail.name
                    )
                }
            }
            .let {
                // The result can still hold fewer than fetchCount items if filtering drops more
                // than the extra; take() below only trims.
                if (isIncludeOnlyStock) {
                    /**
                     * Map ids to stock properties,
                     * and filter out not stock item.
                     */
                    it.flatMap { stocks ->
                        rxSingle {
                            // These ids keep the repository's popularity order.
                            val ids = stocks.map { stock ->
                                stock.id
                            }
                            // The fetched list is replaced by the result of this mapping, with
                            // names taken from stock properties rather than from the repository.
                            stockPropertyUseCase
                                .mapNameNotNull(ids).getOrThrow()
                                .map { prop ->
                                    Stock(
                                        prop.id,
                                        prop.name
                                    )
                                }
                        }
                    }
                } else {
                    // Without filtering the list is only cut to fetchCount.
                    it
                }
            }
            .map { it.take(fetchCount) }
    }
}
