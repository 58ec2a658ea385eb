/*
 * Builds the custom group screen's view state from one coroutine pipeline that starts when the
 * view model is created and writes into _state, which the screen observes as LiveData. The first
 * load and each later refresh signal set a loading state, run the group sync, and then hand off to
 * a collector that follows the group's stocks. The resulting FlowState becomes a view state, which
 * a second collector sorts before it is stored. The public methods only update dataRequestMonth or
 * emit into the shared signal flows that the pipeline's collectors can read. FlowState models each
 * pipeline step's outcome as either a success or an error.
 */
package com.privovio.newsflash.screen.customgroup.content

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase
import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCase
import com.privovio.newsflash.module.usecase.market.GetCommodityMarketUseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewState
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomGroupViewModel(
    customGroupId: String,
    syncCustomGroupUseCase: SyncCustomGroupUseCase,
    getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    instantTickUseCase: InstantTickUseCase,
    getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    stockPropertyUseCase: StockPropertyUseCase,
    internal val getStockIndustryInfoUseCase: GetStockIndustryInfoUseCase,
    internal val getCommodityMarketUseCase: GetCommodityMarketUseCase,
    internal val getFullEstimatedRevenueUseCase: GetFullEstimatedRevenueUseCase,
    dataRequestMonth: CustomGroupRootViewState.DataRequestMonth,
) : ViewModel() {

    companion object {
        private val TAG by lazy { CustomGroupViewModel::class.java.simpleName }
    }

    /**
     * Mutable so changeRequestMonth can replace it; it is assigned before the month signal is
     * emitted, so anything reacting to that signal reads the new month.
     */
    var dataRequestMonth: CustomGroupRootViewState.DataRequestMonth = dataRequestMonth

    /**
     * Internal so the pipeline's helper classes in this module can read and update it directly;
     * state mirrors every value it takes.
     */
    internal val _state = MutableStateFlow(
        CustomGroupViewState()
    )
    val state: LiveData<CustomGroupViewState> = _state.asLiveData()

    /**
     * Only refresh() emits here; the flows have no replay buffer, so an emit made while nothing is
     * collecting reaches no one.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()
    internal val requestMonthChangedSignalFlow = MutableSharedFlow<Unit>()
    internal val sortSignalFlow = MutableSharedFlow<RevenueFlashSortStrategy>()

    /**
     * Gives a snapshot of the latest state without observing the LiveData.
     */
    val currentState: CustomGroupViewState
        get() = _state.value

    init {
        // Each refresh signal (and the first load) syncs the groups, then follows the group's
        // stocks through revenue flash, ticks and month changes; each result is sorted by the
        // latest sort signal and becomes the view state.
        viewModelScope.launch(Dispatchers.Default) {
            // onStart makes the first pass carry false and each later refresh carry true, so the
            // sync step can tell the initial load from a user refresh. transformLatest cancels the
            // previous group-following work whenever a new refresh arrives. The first catch turns
            // any failure from sync, group loading or mapping into a loading error. The second
            // catch covers only the sort stage and its error is ignored.
            refreshSignalFlow
                .map { true }
                .onStart { emit(false) }
                .onEach { setLoadingState() }
                .map { refresh -> RefreshCustomGroupState(syncCustomGroupUseCase).invoke(refresh) }
                .transformLatest(
                    CustomGroupFlatMapLatestCollector(
                        getCustomGroupFlowUseCase = getCustomGroupFlowUseCase,
                        customGroupId = customGroupId,
                        viewModel = this@CustomGroupViewModel,
                        getRevenueFlashUseCase = getRevenueFlashUseCase,
                        stockPropertyUseCase = stockPropertyUseCase,
                        instantTickUseCase = instantTickUseCase
                    )
                )
                .map { toStateWithItems(it as FlowState) }
                .catch { emitLoadingError(this, it) }
                .transformLatest(CustomGroupSortFlatMapCollector(this@CustomGroupViewModel))
                .catch { ignoreError(this, it) }
                .collect { SetCustomGroupState(this@CustomGroupViewModel).invoke(it as CustomGroupViewState) }
        }
    }

    /**
     * Launched on viewModelScope, so a sort request is dropped if the view model is cleared before
     * the emit completes.
     */
    fun sortBy(strategy: RevenueFlashSortStrategy) {
        viewModelScope.launch {
            sortSignalFlow.emit(strategy)
        }
    }

    /**
     * Every strategy follows the same rule: Up or Down sorts with the strategy's own comparator
     * into a new list, and any other upDown value returns this list unchanged. The comparator
     * alone decides the order, so Up and Down differ only through it. For example, StockPrice with
     * Down gives sortedWith(comparator). Because the when is used as an expression, a new strategy
     * subtype must be added here before it compiles.
     */
    internal fun List<RevenueFlashStock2>.sortData(
        strategy: RevenueFlashSortStrategy
    ): List<RevenueFlashStock2> {
        return when (strategy) {
            is RevenueFlashSortStrategy.StockPrice -> {
                when (strategy.upDown) {
                    RevenueFlashSortStrategy.UpDown.Up, RevenueFlashSortStrategy.UpDown.Down -> {
                        sortedWith(strategy.comparator)
                    }
                    else -> {
                        this
                    }
                }
            }
            is RevenueFlashSortStrategy.MonthlyRevenueYoY -> {
                when (strategy.upDown) {
                    RevenueFlashSortStrategy.UpDown.Up, RevenueFlashSortStrategy.UpDown.Down -> {
                        sortedWith(strategy.comparator)
                    }
                    else -> {
                        this
                    }
                }
            }
            is RevenueFlashSortStrategy.TotalRevenueYoY -> {
                when (strategy.upDown) {
                    RevenueFlashSortStrategy.UpDown.Up, RevenueFlashSortStrategy.UpDown.Down -> {
                        sortedWith(strategy.comparator)
                    }
                    else -> {
                        this
                    }
                }
            }
            is RevenueFlashSortStrategy.MonthlyRevenue -> {
                when (strategy.upDown) {
                    RevenueFlashSortStrategy.UpDown.Up, RevenueFlashSortStrategy.UpDown.Down -> {
                        sortedWith(strategy.comparator)
                    }
                    else -> {
                        this
                    }
                }
            }
            is RevenueFlashSortStrategy.TotalRevenue -> {
                when (strategy.upDown) {
                    RevenueFlashSortStrategy.UpDown.Up, RevenueFlashSortStrategy.UpDown.Down -> {
                        sortedWith(strategy.comparator)
                    }
                    else -> {
                        this
                    }
                }
            }
            is RevenueFlashSortStrategy.HighestRevenueInMonth -> {
                when (strategy.upDown) {
                    RevenueFlashSortStrategy.UpDown.Up, RevenueFlashSortStrategy.UpDown.Down -> {
                        sortedWith(strategy.comparator)
                    }
                    else -> {
                        this
                    }
                }
            }
        }
    }

    /**
     * The field is set inside the coroutine before the emit, so subscribers never see the signal
     * ahead of the new value.
     */
    fun changeRequestMonth(requestMonth: CustomGroupRootViewState.DataRequestMonth) {
        viewModelScope.launch {
            dataRequestMonth = requestMonth
            requestMonthChangedSignalFlow.emit(Unit)
        }
    }

    /**
     * Runs on Dispatchers.Default, the same dispatcher as the pipeline's collector.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow.emit(Unit)
        }
    }

    sealed class FlowState {
        /**
         * Lets callers handle both outcomes in a single expression; the when needs no else because
         * Success and Error are the only direct subtypes.
         */
        fun <R> fold(
            onSuccess: (Success) -> R,
            onError: (Error) -> R
        ): R {
            return when (this) {
                is Success -> {
                    onSuccess(this)
                }
                is Error -> {
                    onError(this)
                }
            }
        }

        sealed class Success : FlowState() {
            /**
             * Mirrors the refresh flag from the pipeline; true means the load was user-triggered
             * rather than the first load.
             */
            data class Refresh(val skipCache: Boolean) : Success()
            data class CustomGroupStock(val items: List<RevenueFlashStock2>) : Success()
        }

        sealed class Error(val throwable: Throwable?) : FlowState() {
            /**
             * EmptyItems and the two stock-count errors carry no cause, so their throwable is
             * null. Callers must branch on the subtype rather than the exception.
             */
            object EmptyItems : Error(null)
            object MoreThan50Stocks : Error(null)
            object MoreThan100Stocks : Error(null)
            /**
             * These two errors always wrap a non-null cause taken from a caught failure.
             */
            class UndefinedState(throwable: Throwable) : Error(throwable)
            class Refresh(throwable: Throwable) : Error(throwable)
        }
    }
}
