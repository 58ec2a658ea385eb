/*
 * Combines the repository's tick data for one stock with the commodity stream for that stock, and
 * maps each combined update to the whole tick list as TradeHistory, exposed as an RxJava Flowable.
 * Because combine emits when either side emits, a commodity update re-maps the same ticks, and no
 * list is sent until both sides have emitted at least once.
 */
package com.privovio.publicfeature.tradehistory.usecase

import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.commodity.usecase.StockCommodity
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepository
import io.reactivex.Flowable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxCompletable

class TradeHistoryUseCaseImpl(
    private val repository: TradeHistoryRepository,
    private val stockCommodityUseCase: StockCommodityUseCase
) : TradeHistoryUseCase {

    override fun invoke(stockId: String): Flowable<List<TradeHistory>> {
        return combine(
            repository(stockId),
            stockCommodityUseCase(listOf(stockId))
        ) { data, commodities ->
            val commodity = commodities.firstOrNull { it.stockId == stockId }
            // Wrapped once per update and handed to every row, so loadMore on any row of the list
            // runs the same data.loadMore(). rxCompletable is cold, so that call runs only when
            // the Completable is subscribed.
            val loadMore = rxCompletable { data.loadMore() }
            data.ticks.map { it.toTradeHistory(commodity, loadMore) }
        }.asFlowable()
    }

    /**
     * A missing commodity yields NaN for the three commodity prices rather than an error.
     */
    private fun StockTick.toTradeHistory(commodity: StockCommodity?, loadMore: io.reactivex.Completable) = TradeHistory(
        timeInMillis = dealTimeInMillis,
        askPrice = askPrice.toPrice(),
        bidPrice = bidPrice.toPrice(),
        price = closePrice,
        tradeVolume = dealAmount,
        totalVolume = totalVolume,
        type = when (TransactionType.fromFlag(transactionType)) {
            TransactionType.BID -> TradeHistory.TradeType.Bid
            TransactionType.ASK -> TradeHistory.TradeType.Ask
            TransactionType.NEUTRAL -> TradeHistory.TradeType.Neutral
        },
        referencePrice = commodity?.referencePrice ?: Double.NaN,
        limitUp = commodity?.limitUp ?: Double.NaN,
        limitDown = commodity?.limitDown ?: Double.NaN,
        loadMore = loadMore
    )

    /**
     * 0 或 NaN 表示沒有委託價
     */
    private fun Double.toPrice(): TradeHistory.Price =
        if (isNaN() || this == 0.0) TradeHistory.Price.None else TradeHistory.Price.Limit(this)
}
