/*
 * Contract that turns a product id into a stream of instant chart snapshots.
 */
package com.privovio.newsflash.module.usecase.productinstantchart

import io.reactivex.Flowable

interface ProductInstantChartUseCase {
    operator fun invoke(productId: String): Flowable<ProductInstantChart>
}
