/*
 * Builds chart rows for one stock by combining the minute price candles with the minute averages,
 * then exposes the result as an RxJava 2 Flowable. Rows follow the price list in its order, so an
 * average for a minute that has no candle is dropped.
 */
package com.privovio.publicfeature.minutetrade.usecase

import com.privovio.publicfeature.minutetrade.repository.average.MinuteAverageRepository
import com.privovio.publicfeature.minutetrade.repository.price.MinutePriceRepository
import io.reactivex.Flowable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlowable

class MinuteTradeUseCaseImpl(
    private val minutePriceRepository: MinutePriceRepository,
    private val minuteAverageRepository: MinuteAverageRepository
) : MinuteTradeUseCase {

    /**
     * 均價尚未取得時以 NaN 表示，不等待均價
     */
    override fun invoke(stockId: String): Flowable<List<MinuteTradeData>> {
        // onStart seeds the averages with an empty list, because combine would otherwise hold back
        // every price update until the first averages arrive. A minute missing from averageMap,
        // e.g. index 4, gets NaN.
        return combine(
            minutePriceRepository(stockId),
            minuteAverageRepository(stockId).onStart { emit(emptyList()) }
        ) { prices, averages ->
            val averageMap = averages.associateBy { it.index }
            prices.map { price ->
                MinuteTradeData(
                    timeInMillis = price.timeInMillis,
                    open = price.open,
                    high = price.high,
                    low = price.low,
                    close = price.close,
                    averagePrice = averageMap[price.index]?.averagePrice ?: Double.NaN,
                    volume = price.volume
                )
            }
        }.asFlowable()
    }
}
