/*
 * Contract for loading raw-material codes together with their related stock ID lists.
 */
package com.privovio.newsflash.module.repository.rawmaterial.stock

import io.reactivex.Single

interface GetRawMaterialStockListRepository {

    fun getStockIds(): Single<List<RepositoryRawMaterialStocks>>
}
