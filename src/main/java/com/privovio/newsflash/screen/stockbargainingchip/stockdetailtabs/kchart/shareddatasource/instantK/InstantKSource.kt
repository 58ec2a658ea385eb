/*
 * Turns each StockInstantData push into two cached streams: a list of InstantMinuteK chart points
 * and one InstantK summary. refreshInstantK is the only writer. Both BehaviorProcessors replay
 * their latest value, so a new subscriber gets the last refresh at once. Nothing is emitted before
 * the first refresh, and a value equal to the previous one is suppressed.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK

import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.extension.getTaipeiTime

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

import java.util.concurrent.TimeUnit

class InstantKSource {

    /**
     * Private, so it is only reached through onBackpressureLatest, which requests unbounded and so
     * keeps offer from refusing values when a consumer lags.
     */
    private val processor: BehaviorProcessor<InstantK> by lazy { BehaviorProcessor.create() }

    private val minuteKProcessor: BehaviorProcessor<List<InstantMinuteK>> by lazy { BehaviorProcessor.create() }

    fun refreshInstantK(instantData: StockInstantData) {
        // chartData.time is in seconds, so 60 becomes 60,000 ms. Each point gets its own Taipei
        // Calendar.
        minuteKProcessor.offer(
            instantData.chartData.map { chartData ->
                InstantMinuteK(
                    time = getTaipeiTime().apply { timeInMillis = TimeUnit.SECONDS.toMillis(chartData.time) },
                    openPrice = chartData.openPrice,
                    highestPrice = chartData.highestPrice,
                    lowestPrice = chartData.lowestPrice,
                    closePrice = chartData.closePrice,
                    volume = chartData.volume
                )
            }
        )
        // The summary is emitted after the minute list. Its highestPrice comes from ceilingPrice,
        // and marketTimeInMillis is already in milliseconds.
        processor.offer(
            InstantK(
                date = getTaipeiTime().apply { timeInMillis = instantData.marketTimeInMillis },
                openPrice = instantData.openPrice,
                highestPrice = instantData.ceilingPrice,
                lowestPrice = instantData.lowestPrice,
                closingPrice = instantData.closePrice,
                priceChange = instantData.priceChange,
                quoteChange = instantData.quoteChange,
                totalVolume = instantData.totalQty
            )
        )
    }

    /**
     * 取得即時K資訊
     */
    fun getInstantK(): Flowable<InstantK> = processor
        .onBackpressureLatest()
        .distinctUntilChanged()

    /**
     * 取得即時分K資訊
     */
    fun getInstantMinuteK(): Flowable<List<InstantMinuteK>> = minuteKProcessor
        .onBackpressureLatest()
        .distinctUntilChanged()

}
