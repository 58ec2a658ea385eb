/*
 * Fetches stocks for a comm key from the repository. Once the Single succeeds, maps each item to a
 * Stock, copying commkey into id and commName into name, with the same order and count.
 */
package com.privovio.newsflash.module.usecase.indexcomposite

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.repository.indexcomposite.IndexCompositeRepository
import io.reactivex.Single

class GetIndexCompositeUseCaseImpl(
    private val indexCompositeRepository: IndexCompositeRepository
) : GetIndexCompositeUseCase {

    override fun invoke(commKey: String): Single<List<Stock>> {
        return indexCompositeRepository.getStocks(commKey)
            .map { apiStocks ->
                apiStocks.map { Stock(id = it.commkey, name = it.commName) }
            }
    }
}
