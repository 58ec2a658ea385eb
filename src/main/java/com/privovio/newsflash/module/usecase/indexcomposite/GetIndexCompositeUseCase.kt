/*
 * Contract for loading the stocks of a comm key as a Single.
 */
package com.privovio.newsflash.module.usecase.indexcomposite

import com.privovio.newsflash.internal.Stock
import io.reactivex.Single

interface GetIndexCompositeUseCase {

    fun invoke(commKey: String): Single<List<Stock>>
}
