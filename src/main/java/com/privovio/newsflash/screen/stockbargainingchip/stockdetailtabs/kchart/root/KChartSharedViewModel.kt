/*
 * Keeps one shared K-chart view state in LiveData and replaces it with a modified copy on every
 * change. Streams for auth type, main chart type and stock id are subscribed in init, and their
 * results are written into that state or passed to instantKSource. For each stock id, instant data
 * flows only while the view is marked active. That data comes either from live ticks combined with
 * minute trades or from values pushed through refreshKInstantDatum. Rx subscriptions are collected
 * in one CompositeDisposable that is released in onCleared.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.mobilebackend.mobileservice.model.ChartData
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.Group
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.GroupItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split.KSplitGroupItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.emerging.GetStockIsEmergingUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitChartPeriodEnum
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxFlowable
import java.util.concurrent.TimeUnit

class KChartSharedViewModel(
  useWebSocket: Boolean,
  private val newsFlashPrefs: NewsFlashPrefs,
  private val authTypeSource: AuthTypeSource,
  private val stockSource: StockSource,
  private val instantKSource: InstantKSource,
  private val mainChartTypeSource: MainChartTypeSource,
  private val minuteTradeUseCase: MinuteTradeUseCase,
  private val instantTickUseCase: InstantTickUseCase,
  private val stockPropertyUseCase: StockPropertyUseCase,
  private val groupSource: GroupSource,
  private val getStockIsEmergingUseCaseImplCommoditiesUseCase: GetStockIsEmergingUseCase
) : ViewModel() {

    /**
     * Created with a default state, so the non-null assertion in currentState holds from the first
     * read; each setter below copies that value and writes it back.
     */
    private val _state by lazy {
        MutableLiveData(KChartSharedViewState())
    }
    val state: LiveData<KChartSharedViewState> = _state

    private val disposables = CompositeDisposable()
    private var emergingJob: Job? = null
    /**
     * Starts false, so the per-stock instant stream stays silent until setViewActivate(true). As a
     * BehaviorProcessor it replays its latest flag whenever a new stock id resubscribes.
     */
    private val viewActivateProcessor = BehaviorProcessor.createDefault(false)
    /**
     * Starts with EMPTY, so in non-websocket mode the first value after activation is
     * StockInstantData.EMPTY until refreshKInstantDatum supplies real data.
     */
    private val instantDataProcessor = BehaviorProcessor.createDefault(StockInstantData.EMPTY)

    private val currentState: KChartSharedViewState
        get() = _state.value!!

    init {

        // Either live ticks combined with minute trades, or data pushed through refreshKInstantDatum
        val instantSource: (String) -> Flowable<StockInstantData> = if (useWebSocket) {
            { stockId ->
                Flowable.combineLatest(
                    rxFlowable {
                        // Each tick map is handed to the Rx stream with trySend, which does not
                        // suspend; collectLatest abandons handling of an older map once a newer
                        // one arrives.
                        instantTickUseCase(listOf(stockId))
                            .flowOn(Dispatchers.IO)
                            .collectLatest {
                                trySend(it)
                            }
                    }.subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()),
                    minuteTradeUseCase.invoke(stockId).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation()),
                    { map: Map<String, Tick>, list: List<MinuteTradeData> ->
                        val tick = map.values.singleOrNull()
                        // combineLatest emits only after both the tick and minute-trade sources
                        // have produced a value, then again on each new value from either.
                        // singleOrNull gives null for an empty map or one with several entries,
                        // and that case maps to EMPTY.
                        if (tick != null) {
                            // Minute-trade times are in milliseconds but ChartData.time is set in
                            // seconds, e.g. 90_000 ms becomes 90.
                            StockInstantData(tick).copy(chartData = list.map {
                                ChartData(
                                    closePrice = it.close,
                                    lowestPrice = it.low,
                                    highestPrice = it.high,
                                    openPrice = it.open,
                                    averagePrice = it.averagePrice,
                                    time = TimeUnit.MILLISECONDS.toSeconds(it.timeInMillis),
                                    volume = it.volume
                                )
                            })
                        } else {
                            StockInstantData.EMPTY
                        }
                    }
                )
            }
        } else {
            { instantDataProcessor }
        }

        // Starts a fetch whose result arrives through the isAuthFree subscription below.
        refreshAuthType()

        // Each emission updates the flag and rebuilds the group items, so their enabled states
        // follow the current auth type.
        authTypeSource.isAuthFree.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { isAuthFree ->
                _state.value = currentState.copy(isAuthTypeFree = isAuthFree)
                setGroupItems(isAuthFree)
            }).addTo(disposables)

        mainChartTypeSource.getMainChartType().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onNext = {
                    _state.value = currentState.copy(mainChartType = it)
                }
            )
            .addTo(disposables)

        // switchMap disposes the previous stock's inner subscription when a new id arrives, so
        // data for an old stock stops reaching instantKSource.
        stockSource.getStockId().switchMap { stockId ->
            emergingJob?.cancel()
            // The earlier job is cancelled first, so a slow result for a previous stock cannot
            // overwrite isEmerging for the current one.
            emergingJob = viewModelScope.launch {
                // A failed or null result counts as not emerging.
                val isEmerging = getStockIsEmergingUseCaseImplCommoditiesUseCase(stockId)
                    .getOrNull() ?: false
                _state.value = currentState.copy(isEmerging = isEmerging)
            }
            // Switching to false disposes the live source and waits on never(); switching back to
            // true subscribes to a fresh source for the same stock.
            viewActivateProcessor.switchMap { viewActivate ->
                if (viewActivate) {
                    instantSource(stockId).subscribeOn(Schedulers.io())
                } else {
                    Flowable.never<StockInstantData>()
                }
            }
        }
            .observeOn(Schedulers.computation())
            .subscribeBy(onNext = {
                instantKSource.refreshInstantK(it)
            })
            .addTo(disposables)

        // An item is selected when its tag equals the saved tag; if no tag matches, no item starts
        // selected.
        val initList = SplitChartPeriodEnum.values().map {
            val currentSelectedTag = newsFlashPrefs.splitChartPeriodTag
            KSplitGroupItem(
                tag = it.tag,
                name = it.typeName,
                isSelected = currentSelectedTag == it.tag,
                firebaseEvent = it.firebaseEvent
            )
        }

        _state.value = currentState.copy(kSplitGroupItems = initList)
    }

    fun refreshAuthType() {
        authTypeSource.refreshIsAuthFree()
    }

    /**
     * The stock source is updated only on success, so a failed lookup leaves the current stock and
     * its stream unchanged.
     */
    fun refreshStock(stockId: String, stockName: String) {
        viewModelScope.launch {
            stockPropertyUseCase.mapOrDefault(stockId, stockName).onSuccess {
                stockSource.refreshStock(it)
            }
        }
    }

    /**
     * Has an effect only when useWebSocket is false, because only then does the instant source
     * read from this processor.
     */
    fun refreshKInstantDatum(instantData: StockInstantData) {
        instantDataProcessor.offer(instantData)
    }

    fun setMainChartTypeByRootChartType(rootKChartType: RootKChartType) {
        mainChartTypeSource.setMainChartTypeByRootType(rootKChartType)
    }

    fun setMainChartType(mainChartType: MainChartType) {
        mainChartTypeSource.setMainChartType(mainChartType)
    }

    fun setIsHighlighting(isHighlighting: Boolean) {
        _state.value = currentState.copy(
            isHighlighting = isHighlighting
        )
    }

    fun setDrawRevenueMark(isDrawRevenueMark: Boolean) {
        _state.value = currentState.copy(
            isDrawRevenueMark = isDrawRevenueMark
        )
    }

    fun setMainLegend(mainLegend: SpannableStringBuilder) {
        _state.value = currentState.copy(
            mainLegend = mainLegend
        )
    }

    /**
     * Each type is marked selected when it equals the main type the root type reads from prefs.
     */
    fun setMainChartTypeItems(rootKChartType: RootKChartType.WithBranch) {
        _state.value = currentState.copy(mainChartTypeItems = rootKChartType.mainChartTypes
            .map { mainKChartType ->
            MainChartTypeItem(
                chartType = mainKChartType,
                typeName = mainKChartType.getChartName(newsFlashPrefs),
                isSelected = mainKChartType == rootKChartType.getMainChartType(newsFlashPrefs)
            )
        })
    }

    private fun getMainChartTypeName(chartType: MainChartType): String {
        return chartType.getChartName(newsFlashPrefs)
    }

    fun getRootChartTypeName(type: RootKChartType): String {
        return getMainChartTypeName(type.getMainChartType(newsFlashPrefs))
    }

    /**
     * Resolved from the tag saved in prefs, not from the current state.
     */
    fun getLastRootKChartType(): RootKChartType {
        return RootKChartType.getByTag(newsFlashPrefs.rootKChartTypeTag)
    }

    /**
     * Reflects the last value emitted by mainChartTypeSource into the state.
     */
    fun getCurrentMainType(): MainChartType {
        return currentState.mainChartType
    }

    fun setViewActivate(viewActivate: Boolean) {
        viewActivateProcessor.offer(viewActivate)
    }

    /**
     * The first two groups (index 0 and 1) are always enabled, and the rest are enabled only when
     * isAuthTypeFree is false. For example, with three groups and isAuthTypeFree true, only index
     * 2 is disabled.
     */
    private fun setGroupItems(isAuthTypeFree: Boolean) {
        val groupTag = newsFlashPrefs.groupTag
        _state.value = currentState.copy(
            groupItems = Group.values().mapIndexed { index, group ->
                GroupItem(
                    tag = group.tag,
                    name = group.groupName,
                    isSelected = group.tag == groupTag,
                    isEnabled = index in 0..1 || isAuthTypeFree.not()
                )
            }
        )
    }

    /**
     * Matching is by name. For each entry, a previously selected item is cleared first, and the
     * item whose name equals the chosen one is then set selected. If two items share a name, both
     * end up selected. Unlike the split selection, no tag is written to prefs here.
     */
    fun setSelectedGroup(groupItem: GroupItem) {
        val newList = currentState.groupItems.toMutableList()
        newList.forEachIndexed { index, item ->
            if (item.isSelected) newList[index] = item.copy(isSelected = false)
            if (groupItem.name == item.name) newList[index] = item.copy(isSelected = true)
        }
        groupSource.refreshGroup(groupItem.tag)
        _state.value = currentState.copy(groupItems = newList)
    }

    /**
     * The tag is saved first, so the init list of a later view model instance marks this item
     * selected. Selection in the list then uses the same name-matching rule as setSelectedGroup.
     */
    fun setKSplitSelectedGroup(groupItem: KSplitGroupItem) {
        newsFlashPrefs.splitChartPeriodTag = groupItem.tag
        val newList = currentState.kSplitGroupItems.toMutableList()
        newList.forEachIndexed { index, item ->
            if (item.isSelected) newList[index] = item.copy(isSelected = false)
            if (groupItem.name == item.name) newList[index] = item.copy(isSelected = true)
        }
        _state.value = currentState.copy(kSplitGroupItems = newList)
    }

    /**
     * Returns the list held in the current state, including each item's enabled and selected
     * flags.
     */
    fun getCurrentSelectedGroup() = currentState.groupItems

    fun getCurrentKSplitSelectedGroup() = currentState.kSplitGroupItems

    /**
     * Releases every Rx subscription made in init; coroutines started in viewModelScope are
     * cancelled along with that scope.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
