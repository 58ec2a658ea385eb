/*
 * Shares the latest minute K list between subscribers. Each new subscriber gets the last list
 * pushed through refreshMinuteKData, and nothing before the first push. A list equal to the
 * previous one is dropped.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MinuteKDatum
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * 負責傳遞分時數據
 */
class MinuteKDataSource {
    private val _processor by lazy {
        BehaviorProcessor.create<List<MinuteKDatum>>()
    }

    fun refreshMinuteKData(minuteKData: List<MinuteKDatum>) {
        _processor.onNext(minuteKData)
    }

    /**
     * 不保證一定有數值
     */
    fun getMinuteKData(): Flowable<List<MinuteKDatum>> {
        return _processor
            .onBackpressureLatest()
            .distinctUntilChanged()
    }
}
