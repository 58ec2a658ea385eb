/*
 * Streams ProductInstantChartData for a given product id as an RxJava Flowable.
 */
package com.privovio.newsflash.module.repository.productinstantchart

import io.reactivex.Flowable

interface ProductInstantChartRepository {

    fun getData(productId: String): Flowable<ProductInstantChartData>
}
