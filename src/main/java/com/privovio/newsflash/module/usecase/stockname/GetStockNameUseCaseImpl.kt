/*
 * Fetches items from the repository on the IO dispatcher, keeps those whose markType is "1" or
 * "2", and maps each commKey to its commName; a repository failure or an exception while mapping
 * gives a failed Result.
 */
package com.privovio.newsflash.module.usecase.stockname

import com.privovio.newsflash.module.repository.stockname.StockNameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStockNameUseCaseImpl(private val stockNameRepository: StockNameRepository) :
    GetStockNameUseCase {
    override suspend fun invoke(): Result<Map<String, String>> = withContext(Dispatchers.IO) {
        stockNameRepository.getData().mapCatching { stockNameItems ->
            stockNameItems
                .filter { stockNameItem ->
                    stockNameItem.markType == "1" || stockNameItem.markType == "2"
                }
                .associate { stockNameItem ->
                    stockNameItem.commKey to stockNameItem.commName
                }
        }
    }
}
