/*
 * Caches the latest list of dates and replays it to subscribers, who see a new list only when its
 * day values change.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.util.Calendar

class DateSource {
    private val processor: BehaviorProcessor<List<Calendar>> by lazy {
        BehaviorProcessor.createDefault(emptyList())
    }

    fun refreshDates(calendars: List<Calendar>) {
        processor.onNext(calendars)
    }

    private fun getDates(): Flowable<List<Calendar>> {
        // Slow subscribers get only the newest list, and anyone subscribing before the first
        // refresh receives an empty list.
        return processor.onBackpressureLatest().distinctUntilChanged()
    }

    // Emits only when the list of days changes, ignoring time-of-day differences
    fun getDatesDistinctByDay(): Flowable<List<Calendar>> {
        return getDates().distinctUntilChanged { calendars -> calendars.map { it.toDayValue() } }
    }
}
