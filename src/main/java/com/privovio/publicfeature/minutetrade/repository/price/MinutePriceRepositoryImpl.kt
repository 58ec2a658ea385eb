/*
 * Streams the day's one-minute candles for one stock. A one-shot completion of StockCandlestick
 * records and the live StockCalculation feed are merged as Update values, and scan folds them into
 * a map keyed by minute index that is emitted as a list sorted by index. Ticks that arrive before
 * the completion are buffered and replayed on top of it, because the completion overwrites whole
 * minutes. The buffer and scan seed are declared inside the restartOnExpired block, so both start
 * fresh each time it runs.
 */
package com.privovio.publicfeature.minutetrade.repository.price

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.getLatest
import com.privovio.publicfeature.additionalinformation.common.realtimeFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpired
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlin.math.max
import kotlin.math.min

/**
 * 當日已成交的分鐘 K 棒由 [dataSourceForCompletion] 補齊，之後以 [dataSource] 的即時計算資料逐筆併入
 */
class MinutePriceRepositoryImpl(
    private val dataSource: AdditionalInformationRepository,
    private val dataSourceForCompletion: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase
) : MinutePriceRepository {

    override fun invoke(stockId: String): Flow<List<MinutePrice>> =
        expiredEventManageUseCase.restartOnExpired(StockCalculation::class) {
            // 補齊前收到的即時資料，補齊後依序號重新併入補齊的 K 棒
            var ticksBeforeCompletion: MutableList<StockCalculation>? = mutableListOf()
            // On completion, candles replace minutes already built from early ticks, the buffered
            // ticks are folded back in through merge, and the buffer becomes null so later ticks
            // are not stored. Example: tick serial 101 for minute 3 arrives first; a minute-3
            // candle with serial 100 overwrites it, and replaying tick 101 extends that candle;
            // had the candle carried serial 105, the tick would be skipped. scan handles one
            // update at a time, and drop(1) removes the empty seed.
            merge(
                flow<Update> {
                    val candlesticks = dataSourceForCompletion.getLatest(StockCandlestick::class, listOf(stockId))
                        .filterIsInstance<StockCandlestick>()
                        .filter { it.commKey == stockId }
                    emit(Update.Completion(candlesticks))
                },
                dataSource.realtimeFlow(StockCalculation::class, listOf(stockId))
                    .filterIsInstance<StockCalculation>()
                    .filter { it.commKey == stockId }
                    .map { Update.Tick(it) }
            ).scan(emptyMap<Int, MinutePrice>()) { minutes, update ->
                when (update) {
                    is Update.Completion -> ticksBeforeCompletion.orEmpty().fold(minutes + update.candlesticks
                        .map { it.toMinutePrice() }
                        .associateBy { it.index }) { merged, calculation -> merged.merge(calculation) }
                        .also { ticksBeforeCompletion = null }
                    is Update.Tick -> minutes.merge(update.calculation).also { ticksBeforeCompletion?.add(update.calculation) }
                }
            }.drop(1).map { minutes -> minutes.values.sortedBy { it.index } }
        }

    /**
     * Lets scan tell the single completion apart from live ticks.
     */
    private sealed class Update {
        class Completion(val candlesticks: List<StockCandlestick>) : Update()
        class Tick(val calculation: StockCalculation) : Update()
    }

    /**
     * 同一分鐘的資料只併入序號較新的一筆；新的一分鐘以成交價開盤
     */
    private fun Map<Int, MinutePrice>.merge(calculation: StockCalculation): Map<Int, MinutePrice> {
        val old = this[calculation.index]
        val price = calculation.closePrice
        // An equal or older serial returns the map unchanged, so a replayed or duplicate tick adds
        // no volume. Example: old high 10, low 9, close 9.5, volume 3, serial 7, and a tick at
        // 10.5 with amount 2 and serial 8 give high 10.5, low 9, close 10.5, volume 5, serial 8,
        // with open kept.
        val new = when {
            old == null -> MinutePrice(
                index = calculation.index,
                timeInMillis = calculation.dealTimeInMillis,
                open = price,
                high = price,
                low = price,
                close = price,
                volume = calculation.dealAmount,
                serialNumber = calculation.serialNumber
            )
            old.serialNumber < calculation.serialNumber -> old.copy(
                timeInMillis = calculation.dealTimeInMillis,
                high = max(old.high, price),
                low = min(old.low, price),
                close = price,
                volume = old.volume + calculation.dealAmount,
                serialNumber = calculation.serialNumber
            )
            else -> return this
        }
        return this + (new.index to new)
    }

    /**
     * Volume comes from amountInRange and timeInMillis from time; the candle's serial is kept so
     * replayed ticks can be compared with it.
     */
    private fun StockCandlestick.toMinutePrice() = MinutePrice(
        index = index,
        timeInMillis = time,
        open = open,
        high = high,
        low = low,
        close = close,
        volume = amountInRange,
        serialNumber = serialNumber
    )
}
