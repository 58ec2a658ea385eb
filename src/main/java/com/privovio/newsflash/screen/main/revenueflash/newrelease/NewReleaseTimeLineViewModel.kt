/*
 * Turns stock lists passed to setData into a timeline view state. Each list goes through
 * dataSignalFlow, is filtered by the tab, merged with live ticks, sorted, interleaved with date
 * Timeline headers and written to state. A second coroutine waits for the first non-empty state,
 * then re-sends the current raw data at most once if most prices are still NaN. The two coroutines
 * coordinate through countDownLatch, which the pipeline creates and counts down and the checker
 * awaits.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class NewReleaseTimeLineViewModel(
    tab: RevenueFlashTab,
    instantTickUseCase: InstantTickUseCase
) : ViewModel() {

    /**
     * Null until the first non-empty list; each later non-empty list replaces it with a fresh
     * latch, opened by the next state update.
     */
    private var countDownLatch: CountDownLatch? = null

    /**
     * Read only when Timeline items are built, so a change shows up on the pipeline's next
     * emission.
     */
    var isAnnounced = false

    private val _state = MutableStateFlow(
        NewReleaseTimeLineViewState(
            tab = tab
        )
    )
    val state = _state.asStateFlow()

    /**
     * With no replay, a list emitted while no collector is subscribed is dropped.
     */
    private val dataSignalFlow = MutableSharedFlow<List<RevenueFlashStock2>>()

    val currentState get() = _state.value

    init {
        viewModelScope.launch {
            launch {
                dataSignalFlow
                    .onEach {
                        if (it.isNotEmpty()) {
                            // An empty list keeps the previous latch.
                            countDownLatch = CountDownLatch(1)
                        }
                    }
                    .map { currentState.tab.dataFilter(it) }
                    .transformLatest { data ->
                        val ids = data.map(RevenueFlashStock2::id)
                        // transformLatest cancels the tick subscription of the previous list. scan
                        // emits the filtered list first, then one merged list per tick map.
                        emitAll(
                            instantTickUseCase(ids)
                                .scan(data) { dataList, tickData: Map<String, Tick> ->
                                    dataList.map { data ->
                                        tickData[data.id]?.takeIf {
                                            // A missing tick or a NaN close price keeps the
                                            // stock's current values instead of copying from the
                                            // tick.
                                            it.closePrice.isNotNaN()
                                        }
                                            ?.let(data::copy) ?: data
                                    }
                                }.retry(3) {
                                    // Up to three restarts, one second apart; each restart runs
                                    // scan again from the unmerged list.
                                    delay(1_000)
                                    true
                                }
                        )
                    }
                    .mapLatest { content ->
                        content.sortedWith(
                            compareByDescending<RevenueFlashStock2> { it.signalDate }
                                .thenByDescending { it.highestRevenueInMonth }
                                .thenByDescending { it.id }
                        )
                            .flatMap {
                                // Each stock is preceded by a Timeline for its signal date.
                                listOf(
                                    Timeline(
                                        it.signalDate.timeInMillis,
                                        firstTimeline = false,
                                        isAnnounced = isAnnounced
                                    ),
                                    it
                                )
                            }
                            .distinctBy {
                                // distinctBy keeps the first item per key, so stocks with the same
                                // date share one header: two stocks at time T yield two Timelines
                                // keyed T, and only the first remains.
                                when (it) {
                                    is Timeline -> it.timeInMillisecond
                                    is RevenueFlashStock2 -> it.id.hashCode() + it.timeInMillisecond
                                    else -> null
                                }
                            }
                            .sortedByDescending { it.timeInMillisecond }
                            .mapIndexed { index, item ->
                                if (item is Timeline) {
                                    // Only a Timeline at index 0 is marked first; every other
                                    // Timeline is reset to false.
                                    val isFirst = index == 0
                                    if (item.firstTimeline != isFirst) {
                                        item.copy(firstTimeline = isFirst)
                                    } else {
                                        item
                                    }
                                } else {
                                    item
                                }
                            }
                            .let { it to content }
                            .let { currentState.copy(data = it.first, rawData = it.second) }
                    }
                    .retry {
                        // Retries without limit after any failure, resubscribing to
                        // dataSignalFlow.
                        it.printStackTrace()
                        true
                    }
                    .collectLatest {
                        _state.value = it
                        // A null latch passes this check, and the safe call then does nothing.
                        if (countDownLatch?.count != 0L) {
                            countDownLatch?.countDown()
                        }
                    }
            }

            // Runs once per ViewModel.
            launch(Dispatchers.IO) {
                // Wait until a non-empty list has reached the state, then until the first state
                // update for the latest non-empty list.
                state.first { it.rawData.isNotEmpty() }
                countDownLatch?.await()
                // Gives ticks one more second to fill in prices.
                delay(1_000)
                val rawData = currentState.rawData
                val abnormalStock = rawData.count { it.price.isNaN() }
                // Re-emit the data when more than half of the stocks have no price
                if (abnormalStock.toDouble() / rawData.size > 0.5) {
                    dataSignalFlow.emit(currentState.rawData)
                }
            }
        }
    }

    fun setIsAnnounced(isAnnounced: Boolean) {
        // Only updates the field and triggers no new emission.
        this.isAnnounced = isAnnounced
    }

    fun setData(data: List<RevenueFlashStock2>) {
        // Launched so the caller never suspends on emit.
        viewModelScope.launch {
            dataSignalFlow.emit(data)
        }
    }
}
