/*
 * Turns a chosen product and a view-active flag into chart and summary state for the product
 * screen. setProduct and resume/pause feed two BehaviorProcessors, and the init pipeline combines
 * their latest values. While the view is active, it subscribes to the use case for the product key
 * and maps each chart into a copy of the current ProductViewState. switchOnNext drops the previous
 * inner stream whenever either input changes, so pausing (which swaps in Flowable.never) stops the
 * request. Results are posted to LiveData on the main thread, and onCleared disposes the one
 * subscription.
 */
package com.privovio.newsflash.screen.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.charts.components.RealtimeLineDataSet
import com.privovio.newsflash.module.charts.data.HistoryPriceEntryExtra
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.productinstantchart.HistoryPrice
import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChart
import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCase
import com.privovio.newsflash.screen.product.chart.ProductChartViewState
import com.privovio.newsflash.screen.product.summary.Summary
import com.privovio.newsflash.screen.product.summary.ValueDisplayItem
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.switchOnNext
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ProductStateViewModel(private val productInstantChartUseCase: ProductInstantChartUseCase) :
    ViewModel() {
    /**
     * Holds the single subscription built in init; it is disposed in onCleared.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Seeded with a default ProductViewState, and only ever set to non-null emissions, so
     * currentState can read the value with !!.
     */
    private val _state by lazy { MutableLiveData(ProductViewState()) }
    val state: LiveData<ProductViewState> = _state

    /**
     * Read inside the map step, so each new chart replaces only the chart and summary fields and
     * keeps any others from the latest state.
     */
    private val currentState: ProductViewState
        get() = _state.value!!

    private data class Product(val key: String, val name: String)

    /**
     * Has no initial value, so combineLatest emits nothing until setProduct is first called.
     */
    private val productProcessor: BehaviorProcessor<Product> = BehaviorProcessor.create()
    /**
     * Product is a data class, so distinctUntilChanged treats a repeat call with the same key and
     * name as no change and does not restart the request.
     */
    fun setProduct(commKey: String, commName: String) {
        productProcessor.offer(Product(commKey, commName))
    }

    /**
     * Starts false, so nothing is requested until resume is called, even after a product is set.
     */
    private val viewActivateProcessor: BehaviorProcessor<Boolean> =
        BehaviorProcessor.createDefault(false)

    init {
        // Chart data is only requested while the view is active
        Flowable.combineLatest(productProcessor.distinctUntilChanged(),
            viewActivateProcessor.distinctUntilChanged(),
            { product, activate ->
                if (activate) {
                    // The chart stream is subscribed on the io scheduler and mapped on
                    // computation, and only the final state hop moves to the main thread.
                    productInstantChartUseCase(product.key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map { chart ->
                            val summary = toSummary(chart, product)
                            val chartViewState = toChartViewState(chart, product)
                            // copy keeps every other field of the latest state.
                            currentState.copy(chartViewState = chartViewState, summary = summary)
                        }
                        .doOnError { it.printStackTrace() }
                        .onErrorResumeNext(Flowable.empty<ProductViewState>())
                } else {
                    // A stream that never emits, so switchOnNext cancels the active request and
                    // the state keeps its last value while paused.
                    Flowable.never()
                }
            })
            .switchOnNext()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                _state.value = it
            }, onError = {
                it.printStackTrace()
            })
            .addTo(disposables)
    }

    /**
     * Repeated resume calls are filtered by distinctUntilChanged, so they do not restart an active
     * request.
     */
    fun resume() {
        viewActivateProcessor.offer(true)
    }

    fun pause() {
        viewActivateProcessor.offer(false)
    }

    /**
     * Disposing first stops further emissions into _state once the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun toSummary(chart: ProductInstantChart, product: Product): Summary {
        val productCommKey = product.key
        val productNowPrice = chart.nowPrice
        val priceChanged = chart.priceChanged
        val priceChangedPercentage = chart.priceChangedPercentage
        val highestPrice = chart.highestPrice
        val lowestPrice = chart.lowestPrice
        val openPrice = chart.openPrice
        // With no history the single-volume item falls back to 0.
        val lastHistoryPrice = chart.historyPrices.lastOrNull()
        // timeMs converts the tick time from seconds to milliseconds, e.g. 1 becomes 1000.
        return Summary(
            commonKey = productCommKey,
            closePrice = productNowPrice,
            priceChanged = priceChanged,
            priceChangedPercentage = priceChangedPercentage,
            highestPrice = highestPrice,
            lowestPrice = lowestPrice,
            openPrice = openPrice,
            valueDisplayItem0 = ValueDisplayItem("單量", lastHistoryPrice?.volume ?: 0L, "元"),
            valueDisplayItem1 = ValueDisplayItem("總量", chart.totalVolume, "元"),
            timeMs = TimeUnit.SECONDS.toMillis(chart.tickTimeInSeconds)
        )
    }


    private fun toChartViewState(
        chart: ProductInstantChart,
        product: Product
    ): ProductChartViewState {
        val lineData = LineData(
            toRealtimeLineDataSet(
                historyPrices = chart.historyPrices,
                referencePrice = chart.referencePrice,
                marketStartTimeInSeconds = chart.marketStartTimeInSeconds
            )
        )
        val barData = BarData(
            toBarDataSet(
                historyPrices = chart.historyPrices,
                referencePrice = chart.referencePrice,
                marketStartTimeInSeconds = chart.marketStartTimeInSeconds
            )
        )

        // Session length in whole minutes, truncated; e.g. a 16200 s session gives 270.
        val visibleXRange = TimeUnit.SECONDS.toMinutes(
            chart.marketEndTimeInSeconds - chart.marketStartTimeInSeconds
        ).toFloat()
        val lastHistoryPrice = chart.historyPrices.lastOrNull()
        // Minutes from market start to the last tick, or 0 with no history.
        val lastHistoryPriceTimeInMinutes =
            if (null != lastHistoryPrice) TimeUnit.SECONDS.toMinutes(
                lastHistoryPrice.time - chart.marketStartTimeInSeconds
            ).toFloat()
            else 0f
        // maxX takes the larger value, so a tick after the session end still fits; e.g. a range of
        // 270 and a last tick at 275 gives 275.
        return ProductChartViewState(
            commKey = product.key,
            commName = product.name,
            maxX = max(visibleXRange, lastHistoryPriceTimeInMinutes),
            startTime = TimeUnit.SECONDS.toMillis(chart.marketStartTimeInSeconds),
            lineData = lineData,
            barData = barData
        )
    }

    private fun toRealtimeLineDataSet(
        historyPrices: List<HistoryPrice>,
        referencePrice: Double,
        marketStartTimeInSeconds: Long
    ): RealtimeLineDataSet {
        return RealtimeLineDataSet(
            toEntries(
                historyPrices = historyPrices,
                referencePrice = referencePrice,
                marketStartTimeInSeconds = marketStartTimeInSeconds
            ),
            "productPriceDataLabel"
        ).apply {
            highLightColor = ColorCollection.CHART_HIGHTER
            setDrawCircles(false)
            setDrawValues(false)
            refPrice = referencePrice.toFloat()
            setDrawFilled(true)
            // Fill alpha is on a 0–255 scale, so 51 gives about 20% opacity.
            fillAlpha = 51
        }
    }

    private fun toBarDataSet(
        historyPrices: List<HistoryPrice>,
        referencePrice: Double,
        marketStartTimeInSeconds: Long
    ): BarDataSet {
        return BarDataSet(
            toBarEntries(
                historyPrices = historyPrices,
                referencePrice = referencePrice,
                marketStartTimeInSeconds = marketStartTimeInSeconds
            ),
            "productVolumeDataLabel"
        ).apply {
            highLightColor = ColorCollection.CHART_HIGHTER
            setDrawValues(false)
            color = ColorCollection.VOLUME_CHART_BAR_DATA
        }
    }

    private fun toEntries(
        historyPrices: List<HistoryPrice>,
        referencePrice: Double,
        marketStartTimeInSeconds: Long
    ): List<Entry> {
        if (historyPrices.isEmpty()) {
            return emptyList()
        }
        // x is whole minutes since market start by integer division, e.g. 150 s gives 2.0, so
        // ticks within one minute share an x. Each entry keeps its HistoryPrice and the reference
        // price as data.
        return historyPrices.map { historyPrice ->
            Entry(
                ((historyPrice.time - marketStartTimeInSeconds) / TimeUnit.MINUTES.toSeconds(1))
                    .toFloat(),
                historyPrice.closePrice
                    .toFloat(),
                HistoryPriceEntryExtra(
                    historyPrice = historyPrice,
                    referencePrice = referencePrice
                )
            )
        }
    }

    private fun toBarEntries(
        historyPrices: List<HistoryPrice>,
        referencePrice: Double,
        marketStartTimeInSeconds: Long
    ): List<BarEntry> {
        if (historyPrices.isEmpty()) {
            return emptyList()
        }
        // Uses the same minute-based x as toEntries, so volume bars line up with the price line.
        return historyPrices.map { historyPrice ->
            BarEntry(
                ((historyPrice.time - marketStartTimeInSeconds) / TimeUnit.MINUTES.toSeconds(1))
                    .toFloat(),
                historyPrice.volume
                    .toFloat(),
                HistoryPriceEntryExtra(
                    historyPrice = historyPrice,
                    referencePrice = referencePrice
                )
            )
        }
    }
}
