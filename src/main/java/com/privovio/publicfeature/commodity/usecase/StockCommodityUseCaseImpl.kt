/*
 * Projects each list the repository emits down to id, reference price and limits. It keeps the
 * list's order, its NaN values and the timing of emissions.
 */
package com.privovio.publicfeature.commodity.usecase

import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StockCommodityUseCaseImpl(
    private val repository: StockCommodityRepository
) : StockCommodityUseCase {

    override fun invoke(stockIds: List<String>): Flow<List<StockCommodity>> {
        // The list is spread into the vararg, so an empty list passes no ids.
        return repository.getData(*stockIds.toTypedArray()).map { commodities ->
            commodities.map {
                StockCommodity(
                    stockId = it.stockId,
                    referencePrice = it.referencePrice,
                    limitUp = it.limitUp,
                    limitDown = it.limitDown
                )
            }
        }
    }
}
