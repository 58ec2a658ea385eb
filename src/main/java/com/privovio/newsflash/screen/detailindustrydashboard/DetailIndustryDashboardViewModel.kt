/*
 * Streams live quote data for one product key into a Summary that the screen observes. The host
 * sets the key with setProductKey, then calls resume to subscribe and pause to stop. Each resume
 * replaces any running subscription, and every chart tick is mapped on the main thread into a
 * fresh Summary carrying the volume and turnover display items. onCleared disposes the shared
 * CompositeDisposable for good.
 */
package com.privovio.newsflash.screen.detailindustrydashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCase
import com.privovio.newsflash.screen.product.summary.Summary
import com.privovio.newsflash.screen.product.summary.ValueDisplayItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DetailIndustryDashboardViewModel(
    private val productInstantChartUseCase: ProductInstantChartUseCase
) : ViewModel() {

    /**
     * Starts from a default Summary, so observers receive a value before the first tick arrives.
     */
    private val _summary: MutableLiveData<Summary> by lazy { MutableLiveData(Summary()) }
    val summary: LiveData<Summary> get() = _summary

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Empty means no product has been chosen yet, and resume then does nothing.
     */
    private var commKey: String = ""

    /**
     * Only stores the key. A running stream keeps the old key until the next resume.
     */
    fun setProductKey(commKey: String) {
        if (this.commKey != commKey) {
            this.commKey = commKey
        }
    }

    fun resume() {
        // Capture the key at subscription time
        val commKey = this.commKey
        if (commKey.isNotEmpty()) {
            // Clearing first keeps a single live subscription, so calling resume twice does not
            // stack streams.
            disposables.clear()

            // onBackpressureLatest drops intermediate ticks and keeps the newest when the main
            // thread falls behind. timeMs converts seconds to milliseconds, so 1,700,000,000
            // becomes 1,700,000,000,000.
            productInstantChartUseCase(commKey)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { chart ->
                    _summary.value = Summary(
                        commonKey = commKey,
                        closePrice = chart.nowPrice,
                        priceChanged = chart.priceChanged,
                        priceChangedPercentage = chart.priceChangedPercentage,
                        highestPrice = chart.highestPrice,
                        lowestPrice = chart.lowestPrice,
                        openPrice = chart.openPrice,
                        valueDisplayItem0 = ValueDisplayItem(
                            displayName = "成交張數",
                            displayValue = chart.totalVolume,
                            displayUnit = "張"
                        ),
                        valueDisplayItem1 = ValueDisplayItem(
                            displayName = "成交金額",
                            displayValue = chart.totalPrice,
                            displayUnit = "元"
                        ),
                        timeMs = TimeUnit.SECONDS.toMillis(chart.tickTimeInSeconds)
                    )
                }
                .addTo(disposables)
        }
    }

    fun pause() {
        disposables.clear()
    }

    /**
     * Unlike clear, dispose makes the container dispose anything added later, so it belongs only
     * here at teardown.
     */
    override fun onCleared() {
        disposables.dispose()

        super.onCleared()
    }
}
