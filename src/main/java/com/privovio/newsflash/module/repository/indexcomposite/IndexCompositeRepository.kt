/*
 * Contract for loading the constituent stocks of an index by its code, delivered as a single Rx
 * result.
 */
package com.privovio.newsflash.module.repository.indexcomposite

import com.privovio.mobilebackend.mobileservice.model.Stock
import io.reactivex.Single

interface IndexCompositeRepository {

    /**
     * 取得指數成分股
     *
     * @param commKey 指數代號
     * @return 指數成分股
     */
    fun getStocks(commKey: String): Single<List<Stock>>
}
