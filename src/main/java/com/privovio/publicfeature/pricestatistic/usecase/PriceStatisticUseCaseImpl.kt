/*
 * Adapts the repository's per-price statistics flow into the RxJava stream this use case exposes,
 * rebuilding a sorted list on every emission.
 */
package com.privovio.publicfeature.pricestatistic.usecase

import com.privovio.publicfeature.pricestatistic.repository.PriceStatisticRepository
import io.reactivex.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlowable

class PriceStatisticUseCaseImpl(
    private val repository: PriceStatisticRepository
) : PriceStatisticUseCase {

    override fun invoke(stockId: String): Flowable<List<PriceStatistic>> {
        // Each emission is a map and only its values are used, ordered by tickPrice highest first,
        // so prices 10.0, 10.55 and 10.5 come out as 10.55, 10.5, 10.0.
        return repository(stockId).map { statistics ->
            statistics.values
                .sortedByDescending { it.tickPrice }
                .map {
                    PriceStatistic(
                        price = it.tickPrice,
                        bidVolume = it.bidVolume,
                        askVolume = it.askVolume,
                        neutralVolume = it.neutralVolume
                    )
                }
        }.asFlowable()
    }
}
