/*
 * Streams a product's instant chart by converting each repository emission into the use-case model
 * through its secondary constructor.
 */
package com.privovio.newsflash.module.usecase.productinstantchart

import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartRepository

import io.reactivex.Flowable

class ProductInstantChartUseCaseImpl(
    private val productInstantChartRepository: ProductInstantChartRepository
) : ProductInstantChartUseCase {

    override fun invoke(productId: String): Flowable<ProductInstantChart> {
        return if (productId.isEmpty()) {
            // An empty id gives a stream that never emits, errors or completes, so subscribers
            // simply wait.
            Flowable.never()
        } else {
            productInstantChartRepository.getData(productId)
                .map {
                    ProductInstantChart(it)
                }
        }
    }

}
