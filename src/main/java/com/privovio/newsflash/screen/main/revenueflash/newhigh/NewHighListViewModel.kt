/*
 * Keeps a stock list for the new-high screen, sorted by a chosen strategy and updated with live
 * ticks. setData and sortBy sort a list and emit it on dataSignalFlow. A collector started in init
 * subscribes to ticks for those ids, merges each tick map into the list and writes the result into
 * _state, along with the strategy and sort button states. A second, one-shot coroutine waits for
 * the first state update of a non-empty list. If more than half its prices are still NaN a second
 * later, it emits the list once more to restart the tick subscription.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.newhigh.NewHighSortStrategy.None
import com.privovio.newsflash.screen.main.revenueflash.newhigh.NewHighSortStrategy.QuoteChangeAfterAnnouncement
import com.privovio.newsflash.screen.main.revenueflash.newhigh.NewHighSortStrategy.UpDown
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class NewHighListViewModel(
    tab: RevenueFlashTab,
    instantTickUseCase: InstantTickUseCase
) : ViewModel() {
    /**
     * A new latch is made for each non-empty list on dataSignalFlow and is counted down once that
     * list's first value reaches _state; it stays null until a non-empty list arrives.
     */
    private var countDownLatch: CountDownLatch? = null
    private val _state: MutableStateFlow<NewHighListViewState> = MutableStateFlow(
        NewHighListViewState(tab = tab)
    )
    val state: StateFlow<NewHighListViewState> = _state.asStateFlow()
    val currentState: NewHighListViewState
        get() = _state.value

    /**
     * It has no replay, so a list emitted while nothing collects is dropped.
     */
    private val dataSignalFlow = MutableSharedFlow<List<RevenueFlashStock2>>()
    /**
     * Both sorting and the sortBtnState build read this; sortBy writes it before emitting.
     */
    private var sortStrategy: NewHighSortStrategy = None()

    init {
        viewModelScope.launch {
            launch {
                dataSignalFlow.onEach {
                    if (it.isNotEmpty()) {
                        countDownLatch = CountDownLatch(1)
                    }
                }.transformLatest {
                    val ids = it.map { stock -> stock.id }
                    // scan first emits the sorted list unchanged, then for each tick map replaces
                    // the stocks whose tick has a non-NaN close price, so row order stays as
                    // sorted; a newer list cancels this subscription through transformLatest.
                    val result = instantTickUseCase(ids)
                        .scan(initial = it) { acc: List<RevenueFlashStock2>, value: Map<String, Tick> ->
                            acc.map { stock ->
                                val instantTick = value[stock.id]
                                if (instantTick != null && instantTick.closePrice.isNotNaN()) {
                                    stock.copy(instantTick)
                                } else {
                                    stock
                                }
                            }
                        }
                        .retry(3, predicate = {
                            delay(1000L)
                            true
                        })
                        .catch { e -> Log.e(TAG, e.message.toString()) }
                    // On failure the tick flow is retried up to three times, a second apart; after
                    // that the error is logged and the last merged list stays in state.
                    emitAll(result)
                }.catch {
                    Log.e(TAG, it.message.toString())
                }.collectLatest { data ->
                    val stateValue = currentState
                    val strategy = sortStrategy
                    // Only the button whose class matches the current strategy carries that
                    // strategy, such as its direction; every other button is reset to its normal
                    // form.
                    val sortBtnState = stateValue.sortBtnState.map {
                        if (sortStrategy::class == it::class) {
                            sortStrategy
                        } else {
                            it.normal
                        }
                    }
                    _state.value = stateValue.copy(
                        data = data,
                        sortStrategy = strategy,
                        sortBtnState = sortBtnState,
                    )

                    // A null latch makes this check true, and the safe call then skips countDown;
                    // once the latch is at zero, no further calls are made.
                    if (countDownLatch?.count != 0L) {
                        countDownLatch?.countDown()
                    }
                }
            }

            // Re-emit the data when more than half of the prices are still missing
            launch(Dispatchers.IO) {
                // Wait until a non-empty list has reached the state, then wait until the first
                // state update for the latest non-empty list.
                state.first { it.data.isNotEmpty() }
                // Returns at once if the latch is null or already at zero.
                countDownLatch?.await()
                delay(1000L)
                val data = currentState.data
                // Example: 6 NaN prices out of 10 gives 0.6, so the list is emitted again; if the
                // list has become empty, 0/0 is NaN and the comparison is false.
                val nanCount = data.count { stock -> stock.price.isNaN() }.toDouble()
                val ratio = nanCount / data.size.toDouble()
                if (ratio > 0.5) {
                    dataSignalFlow.emit(currentState.data)
                }
            }
        }
    }

    /**
     * Sets quoteChangeAfterAnnouncement only where both prices are numbers, then sorts with the
     * current strategy before emitting.
     */
    fun setData(data: List<RevenueFlashStock2>) {
        viewModelScope.launch {
            val newData = data.map {
                if (it.price.isNotNaN() && it.costPrice.isNotNaN()) {
                    // Example: a price of 110 with a cost of 100 gives a quote change after announcement of 0.1.
                    it.copy(quoteChangeAfterAnnouncement = (it.price / it.costPrice) - 1)
                } else {
                    it
                }
            }
            dataSignalFlow.emit(sortData(data = newData, strategy = sortStrategy))
        }
    }

    /**
     * Re-sorts the rows currently shown, including merged tick values, and the emission starts a
     * new tick subscription for those ids.
     */
    fun sortBy(strategy: NewHighSortStrategy) {
        viewModelScope.launch {
            // Update new strategy for sort refresh
            sortStrategy = strategy

            // Trigger sort by new strategy.
            dataSignalFlow.emit(sortData(
                data = currentState.data,
                strategy = strategy
            ))
        }
    }

    /**
     * Rows are sorted only here, so later tick merges never reorder them.
     */
    private fun sortData(data: List<RevenueFlashStock2>, strategy: NewHighSortStrategy): List<RevenueFlashStock2> {
        val sortedData = when(strategy.upDown) {
            UpDown.Up, UpDown.Down -> {
                data.sortedWith(strategy.comparator)
            }
            // Normal does not keep the incoming order; it sorts with a default
            // QuoteChangeAfterAnnouncement comparator.
            UpDown.Normal -> {
                data.sortedWith(QuoteChangeAfterAnnouncement().comparator)
            }
        }

        return sortedData
    }

    companion object {
        const val TAG = "NewHighListViewModel"
    }
}
