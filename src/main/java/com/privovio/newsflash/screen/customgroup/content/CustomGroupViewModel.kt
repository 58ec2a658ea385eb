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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomGroupViewModel(
    customGroupId: String,
    syncCustomGroupUseCase: SyncCustomGroupUseCase,
    getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    instantTickUseCase: InstantTickUseCase,
    getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    stockPropertyUseCase: StockPropertyUseCase,
    private val getStockIndustryInfoUseCase: GetStockIndustryInfoUseCase,
    private val getCommodityMarketUseCase: GetCommodityMarketUseCase,
    private val getFullEstimatedRevenueUseCase: GetFullEstimatedRevenueUseCase,
    dataRequestMonth: CustomGroupRootViewState.DataRequestMonth,
) : ViewModel() {

    companion object {
        private val TAG by lazy { CustomGroupViewModel::class.java.simpleName }
    }

    var dataRequestMonth: CustomGroupRootViewState.DataRequestMonth = dataRequestMonth

    private val _state = MutableStateFlow(
        CustomGroupViewState()
    )
    /**
     * The LiveData mirrors _state only while it has active observers.
     */
    val state: LiveData<CustomGroupViewState> = _state.asLiveData()

    private val refreshSignalFlow = MutableSharedFlow<Unit>()
    private val requestMonthChangedSignalFlow = MutableSharedFlow<Unit>()
    private val sortSignalFlow = MutableSharedFlow<RevenueFlashSortStrategy>()

    val currentState: CustomGroupViewState
        get() = _state.value

    init {
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow
                .map {
                    FlowState.Success.Refresh(skipCache = true)
                }
                .onEach {
                    Log.d(TAG, "refreshSignalFlow onEach")
                    _state.update { state ->
                        state.copy(onLoading = true)
                    }
                }
                .onStart {
                    Log.d(TAG, "refreshSignalFlow onStart")
                    // This first value is emitted below map and onEach, so the initial sync runs
                    // without a refresh() call and without setting onLoading.
                    emit(FlowState.Success.Refresh(skipCache = false))
                }
                .mapLatest {
                    Log.d(TAG, "refreshSignalFlow mapLatest")
                    syncCustomGroupUseCase()
                }
                .flatMapLatest {
                    val customGroupFlow = getCustomGroupFlowUseCase(customGroupId = customGroupId)
                        .map { customGroup ->
                            Log.d(TAG, "customGroupFlow map")
                            // The identity is published as soon as the group changes, before the
                            // size check, so the name and ids show even when the group is
                            // rejected.
                            _state.update { state ->
                                state.copy(
                                    customGroupIdentity = CustomGroupIdentity(
                                        customGroupId = customGroup.customGroupId,
                                        customGroupName = customGroup.customGroupName,
                                        stockIds = customGroup.stockIds.toList()
                                    )
                                )
                            }
                            // Group size decides the result: 0 ids gives EmptyItems, 1 to 50
                            // passes the ids on, 51 to 100 gives MoreThan50Stocks, above 100 gives
                            // MoreThan100Stocks. For example, 75 ids gives MoreThan50Stocks.
                            val stockIds = customGroup.stockIds.toList()
                            // The stock id list itself when it fits, otherwise the matching error state
                            return@map stockIds.run {
                                when {
                                    isEmpty() -> FlowState.Error.EmptyItems
                                    size in 1..50 -> stockIds
                                    size in 51..100 -> FlowState.Error.MoreThan50Stocks
                                    else -> FlowState.Error.MoreThan100Stocks
                                }
                            }
                        }
                        .onStart {
                            Log.d(TAG, "customGroupFlow onStart")
                            // combine emits nothing until both flows have emitted. This empty set
                            // is a Collection, so until the group loads, the result is a
                            // CustomGroupStock with no items, not EmptyItems.
                            emit(emptySet())
                        }
                        .catch {
                            Log.e(TAG, "customGroupFlow catch ${it.cause}")
                            emit(FlowState.Error.Refresh(it))
                        }

                    val revenueFlashFlow = getRevenueFlashUseCase.fullEstimatedRevenueFlow(
                        forceRemote = false
                    )
                        .onStart {
                            Log.d(TAG, "revenueFlashFlow onStart")
                        }
                        .catch {
                            Log.e(TAG, "revenueFlashFlow ${it.message}")
                            // A revenue failure becomes an empty list, so combine keeps running
                            // and the group shows no stocks.
                            emit(emptyList())
                        }

                    combine(
                        flow = customGroupFlow,
                        flow2 = revenueFlashFlow
                    ) { identity, stocks ->
                        Log.d(TAG, "combine")
                        // identity is either the id list from customGroupFlow or a
                        // FlowState.Error. Kept stocks follow the order of the revenue list, not
                        // the order of the group's ids.
                        return@combine when (identity) {
                            is Collection<*> -> {
                                FlowState.Success.CustomGroupStock(
                                    items = stocks.filter { stock ->
                                        stock.stockId in identity
                                    }
                                )
                            }
                            else -> identity as? FlowState.Error ?: FlowState.Error.UndefinedState(
                                throwable = Throwable()
                            )
                        }
                    }
                        .onEach {
                            // Only the size and undefined errors set onError here. Error.Refresh
                            // falls to the else branch and leaves the flags as they are.
                            when (it) {
                                is FlowState.Error.EmptyItems,
                                is FlowState.Error.MoreThan50Stocks,
                                is FlowState.Error.MoreThan100Stocks,
                                is FlowState.Error.UndefinedState -> _state.update { state ->
                                    state.copy(onError = true, onLoading = false)
                                }
                                else -> Unit
                            }
                        }
                }
                .mapLatest { groupState ->
                    when (groupState) {
                        is FlowState.Success.CustomGroupStock -> {
                            groupState
                        }
                        else -> {
                            FlowState.Success.CustomGroupStock(
                                items = emptyList()
                            )
                        }
                    }
                }
                .catch {
                    // An exception caught here completes the pipeline, so later refresh and sort
                    // signals are no longer collected.
                    Log.e(TAG, "flatMapLatest $it")
                }
                .flatMapLatest {
                    // sortSignalFlow has no replay, so onStart supplies the default order of
                    // monthly revenue YoY, descending. Each new stock list restarts this inner
                    // flow, so after a refresh or group change the list goes back to that default
                    // even if another sort was picked.
                    sortSignalFlow
                        .onStart {
                            emit(RevenueFlashSortStrategy.MonthlyRevenueYoY(upDown = RevenueFlashSortStrategy.UpDown.Down))
                        }
                        .map { strategy ->
                            val current = _state.value
                            val sortedStockList =
                                it.items.sortData(strategy = strategy)
                            current.onCustomGroupStockEmpty()
                            _state.update { state ->
                                state.copy(
                                    onLoading = false,
                                    onError = false,
                                    onEmpty = false,
                                    revenueFlashStocks = sortedStockList.map { stock ->
                                        RevenueFlashInfo.fromStock(stock)
                                    },
                                    revenueFlashStocksSortBy = strategy
                                )
                            }
                            Log.e(TAG, "catch 234234 ${_state.value.revenueFlashStocks.count()}")
                        }
                }
                .catch {
                    Log.e(TAG, "flatMapLatest 2 $it")
                }
                .collectLatest {
                }
        }
    }

    /**
     * With no replay and no current subscriber, the emitted strategy is dropped.
     */
    fun sortBy(strategy: RevenueFlashSortStrategy) {
        viewModelScope.launch {
            sortSignalFlow.emit(strategy)
        }
    }

    /**
     * Each direction Up or Down sorts a new list with the strategy's comparator. Any other UpDown
     * value returns the list unchanged.
     */
    private fun List<RevenueFlashStock2>.sortData(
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

    fun changeRequestMonth(requestMonth: CustomGroupRootViewState.DataRequestMonth) {
        viewModelScope.launch {
            // The month is assigned before the signal, so anything reacting to the signal reads
            // the new value.
            dataRequestMonth = requestMonth
            requestMonthChangedSignalFlow.emit(Unit)
        }
    }

    /**
     * Like sortBy, an emission made while nothing is subscribed is lost.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow.emit(Unit)
        }
    }

    private sealed class FlowState {
        /**
         * Maps every state to one result by branching on Success versus Error.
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
            data class Refresh(val skipCache: Boolean) : Success()
            data class CustomGroupStock(val items: List<RevenueFlashStock2>) : Success()
        }

        /**
         * The object errors carry no throwable. UndefinedState and Refresh keep the cause.
         */
        sealed class Error(val throwable: Throwable?) : FlowState() {
            object EmptyItems : Error(null)
            object MoreThan50Stocks : Error(null)
            object MoreThan100Stocks : Error(null)
            class UndefinedState(throwable: Throwable) : Error(throwable)
            class Refresh(throwable: Throwable) : Error(throwable)
        }
    }
}
