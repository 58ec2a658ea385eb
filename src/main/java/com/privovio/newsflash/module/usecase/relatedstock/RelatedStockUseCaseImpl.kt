/*
 * Fetches the stocks related to one stock from the repository and emits them ordered by
 * correlation, highest first, keeping only id and name; sortedByDescending is stable, so equal
 * correlations stay in repository order.
 */
package com.privovio.newsflash.module.usecase.relatedstock

import com.privovio.newsflash.module.repository.relatedstock.RelatedStockRepository
import com.privovio.newsflash.module.repository.relatedstock.RepositoryRelatedStock

import io.reactivex.Single

internal class RelatedStockUseCaseImpl(
    private val repository: RelatedStockRepository
) : RelatedStockUseCase {

    override fun invoke(stockId: String): Single<List<Stock>> =
        repository.getData(
            stockId = stockId,
        )
            .map { result: List<RepositoryRelatedStock> ->
                result.sortedByDescending { it.correlation }
                    .map {
                        Stock(
                            stockId = it.stockId,
                            stockName = it.stockName
                        )
                    }
            }
}
