/*
 * Shares revenue-flash state between pages through one StateFlow holding the working state,
 * requested month, selected tab and per-tab results. Month and tab requests go into two shared
 * flows, and collectors started in init fold them into that state. subscribe() and each month
 * change build a SubscribeListener for one month and register it with RevenueSignalUseCase. The
 * listener debounces incoming signal maps, turns them into RevenueFlash lists and passes them to
 * onLatest, which marks the state Finished; unsubscribe() and onCleared() deregister from the use
 * case.
 */
package com.privovio.newsflash.screen.main.revenueflash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.repository.signal.RevenueSignalListener
import com.privovio.newsflash.module.repository.signal.ShowDataSignal
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.newsflash.module.usecase.revenuesignal.RevenueSignalUseCase
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState.RevenueFlash
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 頁面間共享資訊的ViewModel
 */
class RevenueFlashShareViewModel(
    private val revenueSignalUseCase: RevenueSignalUseCase
) : ViewModel() {


    companion object {
        const val highlightQuoteBeforeDate = 17
    }

    private var isHighlightQuoteBefore = false

    /**
     * Has no replay or buffer, so emit suspends until the collector in init receives the month.
     */
    private val dateRequestMonthSignalFlow = MutableSharedFlow<RevenueFlashViewState.DataRequestMonth>()

    private val revenueFlashTabSignalFlow = MutableSharedFlow<RevenueFlashTab>()

    private val _state = MutableStateFlow(RevenueFlashViewState())
    val state: StateFlow<RevenueFlashViewState> = _state.asStateFlow()

    private val _showData by lazy {
        MutableLiveData<List<RevenueFlashStock2>>()
    }
    val showData: LiveData<List<RevenueFlashStock2>>
        get() = _showData

    /**
     * Reads _state.value on every access, so each copy starts from the latest state.
     */
    private val currentState get() = _state.value


    init {
        viewModelScope.launch {
            // For each requested month: mark Loading, store the month, then subscribe a new
            // listener bound to that month. Subscribe passes the month just written into state.
            dateRequestMonthSignalFlow.collect { month ->
                _state.value = currentState.copy(
                    workingState = WorkingState.Loading,
                    dataRequestMonth = month
                )
                // onLatest is read only when a month arrives, after construction has finished, so
                // it is already initialised even though it is declared below init.
                listener = SubscribeListener(
                    scope = viewModelScope,
                    latest = onLatest,
                    dataRequestMonth = month
                )
                revenueSignalUseCase.subscribe(
                    listener = listener,
                    month = currentState.dataRequestMonth
                )
            }
        }

        // A tab change only replaces revenueFlashTab and leaves loading state and data as they
        // are.
        viewModelScope.launch {
            revenueFlashTabSignalFlow.collect { tab ->
                _state.value = currentState.copy(revenueFlashTab = tab)
            }
        }
    }

    /**
     * Runs the update as a new coroutine on viewModelScope. It sets Finished and replaces the
     * whole result list with the listener's output.
     */
    private val onLatest: (List<RevenueFlash>) -> Unit = { newRevenueFlash ->
        viewModelScope.launch {
            _state.value = currentState.copy(
                workingState = WorkingState.Finished,
                revenueFlash = newRevenueFlash,
            )
        }
    }

    /**
     * Holds the most recent listener; subscribe() and every month change replace it.
     */
    private lateinit var listener: SubscribeListener
    /**
     * Unsubscribes the current month and emits the opposite month in two separate coroutines. The
     * state's month changes only when the collector handles the emission.
     */
    fun changeRequestMonth() {
        viewModelScope.launch {
            revenueSignalUseCase.unsubscribe(
                month = currentState.dataRequestMonth
            )
        }

        viewModelScope.launch {
            // ThisMonth becomes LastMonth; any other value becomes ThisMonth.
            val nextReqMonth =
                if (currentState.dataRequestMonth == RevenueFlashViewState.DataRequestMonth.ThisMonth) RevenueFlashViewState.DataRequestMonth.LastMonth else RevenueFlashViewState.DataRequestMonth.ThisMonth
            dateRequestMonthSignalFlow.emit(nextReqMonth)
        }
    }

    fun changeRevenueFlashTab(tab: RevenueFlashTab) {
        viewModelScope.launch {
            revenueFlashTabSignalFlow.emit(tab)
        }
    }

    /**
     * Subscribes for whatever month the state already holds, after setting Loading.
     */
    fun subscribe() {
        viewModelScope.launch {
            _state.value = currentState.copy(
                workingState = WorkingState.Loading
            )
            listener = SubscribeListener(
                scope = viewModelScope,
                latest = onLatest,
                dataRequestMonth = currentState.dataRequestMonth
            )
            revenueSignalUseCase.subscribe(
                listener = listener,
                month = currentState.dataRequestMonth
            )
        }
    }

    fun unsubscribe() {
        viewModelScope.launch {
            revenueSignalUseCase.unsubscribe()
        }
    }

    override fun onCleared() {
        // NonCancellable replaces the scope's Job, so this coroutine is not a child of
        // viewModelScope. Cancelling that scope does not stop the unsubscribe call.
        viewModelScope.launch(NonCancellable) {
            revenueSignalUseCase.unsubscribe()
        }
        super.onCleared()
    }


    /**
     * Receives signal maps for one month, rate-limits how often results are pushed, and converts
     * the subscribed tabs' signals into RevenueFlash entries in tab order.
     */
    class SubscribeListener(
        private val scope: CoroutineScope,
        private val dataRequestMonth: RevenueFlashViewState.DataRequestMonth,
        private val latest: (List<RevenueFlash>) -> Unit
    ) : RevenueSignalListener {
        /**
         * Time of the last push. Starting at 0 makes the first update's elapsed time at least 250
         * ms, so it shows at once.
         */
        private var currentShowTime = 0L

        /**
         * The update currently being processed; each new update cancels it so only the newest data
         * is pushed.
         */
        private var showJob: Job? = null

        override fun onLatest(showInformation: Map<String, List<ShowDataSignal>>, rate: Double) {
            val beforeJob = showJob
            showJob = scope.launch {
                // A cancelled job stops during its delay without pushing and without moving
                // currentShowTime. Example: shown at 1000, update A at 1100 waits 150, update B at
                // 1200 cancels A, waits 50 and shows at 1250.
                beforeJob?.cancel()
                // 距上次顯示未滿 DEBOUNCE_TIME 時先延遲再顯示
                val delayTime = mutex.withLock {
                    val now = System.currentTimeMillis()
                    val elapsed = (now - currentShowTime)
                    // currentShowTime moves when showing at once or after the wait. Example: shown
                    // at 1000 ms, next call at 1100 ms gives elapsed 100 < 250, so it waits 150 ms
                    // and currentShowTime becomes the time it shows.
                    if (elapsed >= DEBOUNCE_TIME) {
                        currentShowTime = now
                        true to 0L
                    } else false to (DEBOUNCE_TIME - elapsed)
                }
                // After waiting, the push time is recorded under the mutex so a concurrent update
                // measures from it.
                if (!delayTime.first) {
                    delay(delayTime.second)
                    mutex.withLock { currentShowTime = System.currentTimeMillis() }
                }
                // One key per subscribed tab, in subscribeItems order, so the result list lines up
                // with the tabs.
                val keys = if (dataRequestMonth == RevenueFlashViewState.DataRequestMonth.ThisMonth) {
                    RevenueFlashTab.subscribeItems.map { it.monthSignal }
                } else {
                    RevenueFlashTab.subscribeItems.map { it.lastMonthSignal }
                }
                val newRevenueFlash = keys.map { key ->
                    val data: List<RevenueFlashStock2> = showInformation[key]?.run {
                        map { revenueFlash ->
                            RevenueFlashStock2(
                                id = revenueFlash.commKey,
                                name = revenueFlash.commName,
                                price = revenueFlash.price,
                                limitUp = revenueFlash.limitUp,
                                limitDown = revenueFlash.limitDown,
                                priceQuoteChange = revenueFlash.priceQuoteChange,
                                industry = revenueFlash.industry,
                                releaseDate = revenueFlash.releaseDate.yyyyMMddToCalendar(),
                                revenueInHistoryState = RevenueFlashStock2.RevenueInHistoryState.getFromUseCaseRevenueInHistoryState(
                                    UseCaseRevenueFlash2.RevenueInHistoryState.getFromCode(
                                        revenueFlash.revenueInHistoryState.toString()
                                    )
                                ),
                                highestRevenueInMonth = revenueFlash.highestRevenueInMonth,
                                monthlyRevenue = revenueFlash.monthlyRevenue,
                                totalRevenue = revenueFlash.totalRevenue,
                                monthlyRevenueYoy = revenueFlash.monthlyRevenueYoy,
                                totalRevenueYoy = revenueFlash.totalRevenueYoy,
                                quarterlyTrendImg = "",
                                recentlyOneYearRevenue = Double.NaN,
                                recentlyOneYearRevenueGrowing = Double.NaN,
                                signalDate = getTaipeiTime().apply {
                                    // Seconds and milliseconds are zeroed, so signals in the same
                                    // minute have equal signalDate and fall back to the
                                    // highestRevenueInMonth order.
                                    timeInMillis = revenueFlash.signalTime
                                    this[Calendar.SECOND] = 0
                                    this[Calendar.MILLISECOND] = 0
                                },
                                costPrice = revenueFlash.costPrice,
                                quoteChangeBeforeAnnouncement = revenueFlash.quoteChangeBeforeAnnouncement,
                                realGrowthRate = revenueFlash.realGrowthRate,
                                estimatedAccRevenue = revenueFlash.estimatedRevenue,
                                estimatedGrowthRate = revenueFlash.estimatedGrowthRate,
                                isHighlightQuoteBefore = revenueFlash.isHighlightQuoteBefore,
                            )
                        }.filterNot { revenueFlash ->
                            revenueFlash.id.startsWith("91")
                        }.sortedByDescending { it.highestRevenueInMonth }.sortedByDescending { it.signalDate.time }
                    } ?: emptyList()
                    // Every tab's entry carries the same rate passed with this update.
                    RevenueFlash(data, rate)
                }


                // Only pushes once every subscribed tab's signal has loaded, even with no items;
                // an update without them all, such as the empty one on unsubscribe, is dropped.
                val shouldShow =
                    keys.all { key -> showInformation.containsKey(key) }
                if (shouldShow) latest(newRevenueFlash)
            }
        }

        /**
         * Guards currentShowTime across overlapping update coroutines.
         */
        private var mutex = Mutex()

        companion object {
            // Minimum gap in milliseconds between pushes, measured with System.currentTimeMillis.
            private const val DEBOUNCE_TIME = 250L
        }
    }
}
