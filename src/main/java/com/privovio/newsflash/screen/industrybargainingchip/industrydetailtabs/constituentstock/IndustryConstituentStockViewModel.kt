/*
 * Builds the constituent-stock view state for one selected industry through a single coroutine
 * chain started in init, whose results go into one StateFlow exposed as LiveData. An industry id
 * from setIndustryId starts month handling, and each month signal reloads that industry's
 * constituents and revenue announcements. Live ticks are then merged into that list, and each sort
 * signal re-sorts it and publishes a Finished state. Each outer stage uses transformLatest, so a
 * new industry, a new data set or a new tick cancels the work below it. setIndustryId must come
 * first: the month and sort flows are only subscribed after earlier stages emit, and signals sent
 * with no subscriber are dropped.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRequestRevenueFlash
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class IndustryConstituentStockViewModel constructor(
    private val getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    private val getIndustryBasicInformationUseCase: GetIndustryBasicInformationUseCase,
    private val instantTickUseCase: InstantTickUseCase,
    private val stockPropertyUseCase : StockPropertyUseCase,
) : ViewModel() {

    /**
     * Single source of truth; intermediate stages write Loading or Error here directly, while the
     * final collector writes complete states.
     */
    private val _state = MutableStateFlow(ConstituentStockViewState())
    val state: LiveData<ConstituentStockViewState> = _state.asLiveData()
    /**
     * Written on every tick with the merged list before sorting.
     */
    private var originalConstituentStocks = emptyList<ConstituentStock>()
    /**
     * Snapshot read at call time, so copies built from it keep fields such as jumpToStock and
     * dataRequestMonth that other calls set.
     */
    val currentState: ConstituentStockViewState
        get() = _state.value

    /**
     * None of these three flows replays, so a value emitted while nothing collects is lost rather
     * than queued.
     */
    private val industryIdSignalFlow =
        MutableSharedFlow<String>()     //選了哪一個產業
    private val dateRequestMonthSignalFlow =
        MutableSharedFlow<ConstituentStockViewState.DataRequestMonth>()      //選本月還是前一月
    private val sortSignalFlow =
        MutableSharedFlow<ConstituentStockSortStrategy>()       //選排序項目

    init {


        viewModelScope.launch {

            industryIdSignalFlow                                                //選產業
                .transformLatest { industryId ->
                    emitAll(
                        dateRequestMonthSignalFlow              //選本月還是前一月
                            .onStart { emit(currentState.dataRequestMonth) }
                            .onEach { _state.value = currentState.copy( //更改viewState
                                workingState = WorkingState.Loading,
                                dataRequestMonth = it
                            )
                            }
                            .transform {
                                // Fetches run in order: industry info, then that month's revenue
                                // for its constituents, then stock properties. A failure in any of
                                // them ends this attempt.
                                try {
                                // first throws if the id is not in the list. Like any getOrThrow
                                // failure, it is caught below and becomes an Error state, and
                                // later month signals are still handled.
                                val industryBasic =         //selected industry basic information
                                    getIndustryBasicInformationUseCase().getOrThrow().first { it.id == industryId }
                                //selected industry all stock ids
                                val constituentList = industryBasic.constituentStockIds
                                //selected industry revenueFlashList with a non-empty announcement date
                                val revenueFlashList =
                                    getRevenueFlashUseCase(
                                        when (it) {
                                            ConstituentStockViewState.DataRequestMonth.ThisMonth -> UseCaseRequestRevenueFlash.ThisMonth
                                            ConstituentStockViewState.DataRequestMonth.LastMonth -> UseCaseRequestRevenueFlash.LastMonth
                                        },
                                        constituentList
                                    ).getOrThrow()
                                        .filterNot { revenue ->
                                            revenue.announcementDate == ""
                                        }
                                        .map {
                                            // The industry's total revenue goes to every
                                            // conversion, so each stock is built against the same
                                            // industry total.
                                            ConstituentStock.convertFromUseCaseRevenueFlash2Data(it, industryBasic.totalRevenue)
                                        }

                                // One entry per returned property, in property order. A stock with
                                // an announced revenue uses that converted entry, and any other
                                // becomes a bare stock with only id and name. The release rate
                                // divides announced stocks by constituents: 3 of 12 gives 0.25,
                                // and an empty constituent list gives 0.0/0, which is NaN.
                                val totalStock =
                                    stockPropertyUseCase.mapOrDefault(constituentList){
                                        it
                                    }.getOrThrow().map { property ->
                                        revenueFlashList.find { revenue -> revenue.id == property.id  }
                                            ?: ConstituentStock(property.id, property.name)
                                    }

                                //emit new data
                                emit(
                                    ConstituentStockViewState.ConstituentStockState(
                                        totalStock,
                                        revenueFlashList.size.toDouble() / constituentList.size
                                    )
                                )
                                } catch (exception: CancellationException) {
                                    // Rethrown so that transformLatest can cancel this work when a
                                    // new industry id arrives.
                                    throw exception
                                } catch (exception: Exception) {
                                    // Nothing is emitted here, so downstream stages keep running
                                    // on their previous data while the state shows the error.
                                    _state.value = currentState.copy(                    //更改viewState
                                        workingState = WorkingState.Error(
                                            exception.message.orEmpty(),
                                            exception
                                        )
                                    )
                                }
                            }
                    )
                }
                .transformLatest { constituentStockState ->                         //吐出來的ConstituentStockState
                    val stockIds = constituentStockState.data.map { stock -> stock.id }
                    // Each tick emission is looked up by stock id, and every emission produces a
                    // fresh merged list with the release rate from the fetch.
                    emitAll(instantTickUseCase(stockIds).transform { stockWrappers ->
                        val newestConstituentStockList =
                            constituentStockState.data.map { constituentStock ->
                                val stockWrapper = stockWrappers[constituentStock.id]
                                // A stock with no tick entry in this emission is kept unchanged.
                                stockWrapper?.let { constituentStock.copy(stockWrapper) }
                                    ?: constituentStock
                            }

                        originalConstituentStocks = newestConstituentStockList

                        emit(
                            ConstituentStockViewState.ConstituentStockState(
                                data = newestConstituentStockList,
                                releaseRate = constituentStockState.releaseRate
                            )
                        )
                    })
                }
                .transformLatest { constituentStockState ->

                    emitAll(sortSignalFlow                                          //選排序項目
                        .onStart { emit(currentState.sortStrategy) }
                        .transform { strategy ->
                            val sortedData = sortData(constituentStockState.data, strategy)
                            // Every sort signal, including the current strategy replayed by
                            // onStart, publishes a full Finished state.
                            emit(currentState.copy(                                  //更改viewState
                                workingState = WorkingState.Finished,
                                constituentStockState = constituentStockState.copy(                //sort by strategy
                                    data = sortedData
                                ),
                                sortStrategy = strategy,
                                sortBtnState = currentState.sortBtnState.map { sortStrategy ->
                                    if (strategy::class == sortStrategy::class) {           //only when strategy is same class
                                        // For example, if the StockPrice button's strategy arrives
                                        // with Up, that button takes it and every other button
                                        // falls back to its normal state.
                                        strategy        //set up,down (the new state)
                                    } else
                                        sortStrategy.normal                                 //set normal
                                }
                            ))
                        }
                    )
                }
                .catch { exception ->
                    emit(currentState.copy(                                              //更改viewState
                        workingState = WorkingState.Error(
                            exception.message.orEmpty(),
                            exception
                        )
                    ))
                }
                .collectLatest { viewState ->
                    _state.value = viewState
                }
        }
    }

    /**
     * Reaches the sort stage only after data has loaded and ticks have emitted; before that the
     * strategy is dropped.
     */
    fun sortBy(strategy: ConstituentStockSortStrategy) {
        viewModelScope.launch {
            sortSignalFlow.emit(strategy)
        }
    }

    //排序後的新資料
    private fun sortData(
        data: List<ConstituentStock>,
        strategy: ConstituentStockSortStrategy
    ): List<ConstituentStock> {
        // Every listed strategy type shares one rule: the up/down value decides whether the
        // strategy's own comparator applies.
        return when(strategy){
   is ConstituentStockSortStrategy.StockPrice,
   is ConstituentStockSortStrategy.RevenueProportion,
   is ConstituentStockSortStrategy.QuoteChangeAfterAnnouncement,
   is ConstituentStockSortStrategy.MonthlyRevenueYoY,
   is ConstituentStockSortStrategy.HighestRevenueInMonth,
   is ConstituentStockSortStrategy.None -> {
       when(strategy.upDown){
            // Any other up/down value falls back to ordering by quote change after announcement.
            ConstituentStockSortStrategy.UpDown.Up,
            ConstituentStockSortStrategy.UpDown.Down -> data.sortedWith(strategy.comparator)
           else -> {
               // 預設以公告後股價漲幅
               data.sortedWith(ConstituentStockSortStrategy.QuoteChangeAfterAnnouncement().comparator)
           }
       }
   }
}

    }

    /**
     * The industry flow is collected from init, so this is received; each new id cancels the
     * previous industry's month, tick and sort work.
     */
    fun setIndustryId(industryId: String) {
        viewModelScope.launch {
            industryIdSignalFlow.emit(industryId)
        }
    }

    fun setStockId(stockId: String) {
        viewModelScope.launch {
            // Set directly on the state, and kept by later emissions because they copy
            // currentState.
            _state.value = currentState.copy(jumpToStock = stockId)
        }
    }

    fun changeRequestMonth() {
        viewModelScope.launch {
            // Toggles from the month currently in the state; that field changes only once the
            // month stage receives the signal, so the toggle has no effect before an industry id
            // has been set.
            val requestMonth =
                if (currentState.dataRequestMonth == ConstituentStockViewState.DataRequestMonth.ThisMonth) {
                    ConstituentStockViewState.DataRequestMonth.LastMonth
                } else {
                    ConstituentStockViewState.DataRequestMonth.ThisMonth
                }
            dateRequestMonthSignalFlow.emit(requestMonth)
        }
    }
}
