/*
 * Resolves the stocks linked to one raw material: the repository's full mapping list is fetched as
 * a Single, the entry for the given id is picked, and its stock ids become Stock models through a
 * suspend lookup bridged into Rx by rxSingle.
 */
package com.privovio.newsflash.module.usecase.rawmaterial.stock

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.repository.rawmaterial.stock.GetRawMaterialStockListRepository
import com.privovio.newsflash.module.repository.rawmaterial.stock.RepositoryRawMaterialStocks
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

class GetRawMaterialStockListUseCaseImpl(
    private val repository: GetRawMaterialStockListRepository,
    private val stockPropertyUseCase: StockPropertyUseCase
) : GetRawMaterialStockListUseCase {
    override fun invoke(stockId: String): Single<List<Stock>> {
        return repository.getStockIds()
            .flatMap {  response: List<RepositoryRawMaterialStocks> ->
                // 取得特定物冊號的所有股票ID
                val stocks = response.firstOrNull { it.rawMaterialId == stockId }
                // Only the first entry with a matching id is used; with no match the lookup gets
                // an empty id list.
                val stockIds = stocks?.stockIds ?: emptyList()
                // 像後台取得該股票的名稱
                rxSingle {
                    stockPropertyUseCase
                        .mapOrDefault(stockIds) { it }
                        .getOrThrow()
                        .map { Stock(id = it.id , name = it.name) }
                }
            }
    }
}
