/*
 * Turns each per-stock map from UnexecutedOrderRepository into a list of UnexecutedOrder and
 * exposes it as an RxJava Flowable.
 */
package com.privovio.publicfeature.unexecutedorder.usecase

import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import com.privovio.publicfeature.unexecutedorder.repository.UnexecutedOrderRepository
import io.reactivex.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlowable

class UnexecutedOrderUseCaseImpl(
    private val repository: UnexecutedOrderRepository
) : UnexecutedOrderUseCase {

    override fun invoke(stockIds: List<String>): Flowable<List<UnexecutedOrder>> {
        // Walks stockIds rather than the map, so the output follows request order. An id with no
        // order book yet is left out, and a repeated id appears twice.
        return repository(stockIds).map { entrusts ->
            stockIds.mapNotNull { entrusts[it]?.toUnexecutedOrder() }
        }.asFlowable()
    }

    /**
     * Lays out the five fixed levels of each side as lists with level 1 first, copying prices and
     * volumes unchanged.
     */
    private fun StockEntrust.toUnexecutedOrder() = UnexecutedOrder(
        stockId = commKey,
        bidOrder = listOf(
            UnexecutedOrder.Order(bid1Price, bid1Volume),
            UnexecutedOrder.Order(bid2Price, bid2Volume),
            UnexecutedOrder.Order(bid3Price, bid3Volume),
            UnexecutedOrder.Order(bid4Price, bid4Volume),
            UnexecutedOrder.Order(bid5Price, bid5Volume)
        ),
        askOrder = listOf(
            UnexecutedOrder.Order(ask1Price, ask1Volume),
            UnexecutedOrder.Order(ask2Price, ask2Volume),
            UnexecutedOrder.Order(ask3Price, ask3Volume),
            UnexecutedOrder.Order(ask4Price, ask4Volume),
            UnexecutedOrder.Order(ask5Price, ask5Volume)
        )
    )
}
