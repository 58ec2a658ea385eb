/*
 * Holds the state shared by an industry pager and its sub-pages: the industry list, the selected
 * index, the tab list with its selected tab, and the latest instant tick. Inputs arrive through
 * BehaviorProcessors, and combineLatest merges them into a SharedViewState that is posted to
 * LiveData on the main thread, while errors go to a channel as Events. A second chain rebuilds the
 * tabs, and subscribeInstantData streams ticks for the selected industry only between
 * startIndustryTick and stopIndustryTick. The init block must set the initial state before any
 * chain reads currentState.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.internal.Industry
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.event.eventChannel
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTickUseCase
import com.privovio.newsflash.screen.industrybargainingchip.detail.IndustryDetail
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.rxFlowable
import kotlinx.coroutines.rx2.rxSingle

typealias Tick = ConceptStockInstantTick

/**
 * 做為中間商的角色，讓子頁面接收點擊事件並做給子頁面更新
 */
class SharedViewModel(
    initialTab: SubPageTab,
    industries: List<Industry>,
    initialIndex: Int,
    jumpToStock: String,
    val useWebSocket: Boolean,

    private val instantTickUseCase: ConceptStockInstantTickUseCase,
) : ViewModel() {

    /**
     * Keeps the tab list and the selected tab together so that both change in one emission. It is
     * seeded with an empty list and initialTab.
     */
    private data class TabState(val tabs: List<SubPageTab>, val currentTab: SubPageTab)

    private val _state: MutableLiveData<SharedViewState> = MutableLiveData()
    val state: LiveData<SharedViewState> = _state
    /**
     * Reading this before init assigns _state.value would throw, because of the non-null
     * assertion.
     */
    private val currentState get() = _state.value!!

    private val errorChannel: Channel<Event<Throwable>> = eventChannel()
    val error: Flow<Event<Throwable>> = errorChannel.receiveAsFlow()

    private val trialRemainingTimeProcessor: BehaviorProcessor<Int> = BehaviorProcessor.createDefault(1)
    /**
     * Starts false, so no tick stream is opened until startIndustryTick is called.
     */
    private val viewActivatedProcessor: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(false)

    private val industryIndexProcessor: BehaviorProcessor<Int> = BehaviorProcessor.createDefault(initialIndex)
    private val tabStateProcessor: BehaviorProcessor<TabState> = BehaviorProcessor.createDefault(TabState(emptyList(), initialTab))

    /**
     * Tick.EMPTY only seeds the stream. The combine step rejects it by identity, so it never
     * reaches the view state as real data.
     */
    private val instantDataProcessor: BehaviorProcessor<Tick> = BehaviorProcessor.createDefault(Tick.EMPTY)

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from disposables so that a newer setIndustryIndex call can cancel a pending index
     * change.
     */
    private var changeIndustryDisposable: Disposable? = null

    init {
        val list = mutableListOf<String>()
        val details = mutableListOf<IndustryDetail>()
        // Builds the id list and the detail list in the same order, so an industry index selects
        // the same entry in both.
        industries.forEach {
            list += it.id
            details += IndustryDetail(
                id = it.id,
                name = it.name
            )
        }
        val industryStockIdList = list.toList()
        val industryDetails: List<IndustryDetail> = details.toList()

        val initialState = SharedViewState(
            industryDetails = industryDetails,
            industryIndex = initialIndex,
            currentTab = initialTab,
            jumpToStock = jumpToStock
        )
        _state.value = initialState

        // ------------------ start ------------------
        val instantFlow = instantDataProcessor.asFlow()
            .scan(industryDetails) { preList, newTick ->
                preList.map { industryDetail ->
                    if (industryDetail.id == newTick.id) {
                        // Each tick replaces instantData only on the detail whose id matches. For
                        // example, with details A, B and C, a tick for B yields A, B with that
                        // tick, and C. Because scan emits the seed first, the details exist before
                        // any tick arrives.
                        industryDetail.copy(instantData = newTick)
                    } else {
                        industryDetail
                    }
                }
            }
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
        // Bridges the coroutine flow back into RxJava so it can join the combineLatest below.
        val instantFlowable = rxFlowable { instantFlow.collectLatest(::trySend) }

        // distinctUntilChanged stops a repeated index or tab state from producing a duplicate view
        // state.
        val indexFlowable = industryIndexProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
        val tabStateFlowable = tabStateProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
        val instantDataFlowable = instantDataProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()

        // Emits only once all four sources have a value. Every source is seeded, and startWith
        // publishes the initial state before that first combination.
        Flowable.combineLatest(
            instantFlowable,
            indexFlowable,
            tabStateFlowable,
            instantDataFlowable
        ) { details: List<IndustryDetail>, index: Int, tabState: TabState, instantTick: Tick ->
            // Only keep the tick when it belongs to the currently selected industry
            val currentInstantTick = instantTick.takeIf {
                // A tick that arrives for an industry the user has just left gives null here. For
                // example, with index 1 set to B and a late tick for A, industryInstantData is
                // null.
                details[index].id == it.id && it !== Tick.EMPTY
            }

            SharedViewState(
                industryDetails = details,
                industryIndex = index,
                tabs = tabState.tabs,
                currentTab = tabState.currentTab,
                industryInstantData = currentInstantTick,
                jumpToStock = jumpToStock
            )
        }
            .startWith(initialState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { _state.value = it },
                onError = { throwable ->
                    errorChannel.trySend(Event(throwable))
                }
            )
            .addTo(disposables)


        // 當切換產業的 index, 則會重新設定 tabs
        Flowable.combineLatest(
            indexFlowable,
            instantFlowable
        ) { index: Int, tick: List<IndustryDetail> ->
            index to tick
        }
            .map { SubPageTabType.INDUSTRY.getTabs() }
            .distinctUntilChanged()
            .map { tabs ->
                val currentTab = currentState.currentTab
                // The tab list from getTabs is passed on only when it differs from the last one.
                // Any tab of the same class as the current selection is swapped for the current
                // instance, so the selected tab object is kept.
                tabs.map { tab ->
                    if (tab.javaClass == currentTab.javaClass) {
                        currentTab
                    } else {
                        tab
                    }
                }
            }
            .subscribeBy {
                // This runs without observeOn, so setTabs reads currentState on whichever thread
                // emitted.
                setTabs(it)
            }
            .addTo(disposables)

        subscribeInstantData(industryStockIdList)
        // ------------------ end ------------------
    }

    private fun getIndustryInstantDataFlowable(stockId: String): Flowable<Tick> {
        return rxFlowable { getIndustryInstantDataFlow(stockId).collectLatest(::trySend)  }
    }

    private fun getIndustryInstantDataFlow(stockId: String): Flow<Tick> {
        // Asks for ticks of one stock, drops empty maps and takes the map's single value. single
        // throws if the map holds more than one entry, and that error reaches onError in
        // subscribeInstantData.
        return instantTickUseCase(listOf(stockId))
            .filter { it.values.isNotEmpty() }
            .map { it.values.single() }
            .flowOn(Dispatchers.Default)
    }

    /**
     * 切換產業改變
     */
    fun setIndustryIndex(position: Int) {
        fun isIndustryChanged(): Boolean = currentState.industryIndex != position
        fun isOutOfRange(): Boolean = position !in currentState.industryDetails.indices
        // Ignores the index that is already selected and any position outside industryDetails.
        if (isIndustryChanged() && !isOutOfRange()) {
            changeIndustryDisposable?.dispose()

            // The index is offered only after a round trip through io and back to main. Disposing
            // the earlier pending trip means that during rapid swipes only the last position is
            // applied.
            changeIndustryDisposable =
                Single
                    .just(Int.MAX_VALUE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = {
                            industryIndexProcessor.offer(position)
                            trialRemainingTimeProcessor.offer(it)
                        },
                        onError = { errorChannel.trySend(Event(it)) }
                    )
                    .addTo(disposables)
        }
    }

    fun setCurrentTab(index: Int) {
        val currentTabs = currentState.tabs
        // An index out of range falls back to the first tab, or to Revenue when there are no tabs.
        val tab = if (index in 0..currentTabs.lastIndex) currentTabs[index]
        else {
            currentTabs.firstOrNull() ?: SubPageTab.Revenue
        }

        setTabsAndSelectedTab(currentTabs, tab)
    }

    /**
     * 更新底下的子頁面tabs
     */
    private fun setTabs(tabs: List<SubPageTab>) {
        // Keeps the current selection if it is still in the new list.
        val currentTab = currentState.currentTab
        setTabsAndSelectedTab(tabs, currentTab)
    }

    fun setTabsAndSelectedTab(tabs: List<SubPageTab>, tab: SubPageTab) {
        // For example, tabs A and B with tab C select A, and an empty list selects Revenue.
        // indexOf compares tabs by equals.
        val newTab = if (tabs.indexOf(tab) == -1) {
            tabs.firstOrNull() ?: SubPageTab.Revenue
        } else {
            tab
        }
        tabStateProcessor.offer(TabState(tabs, newTab))
    }

    private fun subscribeInstantData(industryStockIdList: List<String>) {
        // Converts each distinct index into a stock id through the list built in init.
        val get = industryIndexProcessor
            .distinctUntilChanged()
            .switchMapSingle { industryIndex ->
                rxSingle { industryStockIdList[industryIndex] }
            }
        val observeViewActivated = viewActivatedProcessor.distinctUntilChanged()

        // switchMap cancels the previous tick stream whenever the industry or the activation flag
        // changes. While the flag is false, Flowable.never keeps no use-case stream open.
        get.combineLatest(observeViewActivated)
            .switchMap { (industryStockId, isViewActivated) ->
                if (isViewActivated) {
                    getIndustryInstantDataFlowable(industryStockId)
                }
                else {
                    Flowable.never()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = instantDataProcessor::offer,
                onError = { throwable ->
                    errorChannel.trySend(Event(throwable))
                }
            )
            .addTo(disposables)
    }

    fun startIndustryTick() {
        // Resumes ticks for the selected industry. Calling it twice has no extra effect because of
        // distinctUntilChanged.
        viewActivatedProcessor.offer(true)
    }

    fun stopIndustryTick() {
        viewActivatedProcessor.offer(false)
    }

    override fun onCleared() {
        // This also cancels any pending index change, because changeIndustryDisposable was added
        // to disposables.
        disposables.dispose()
        super.onCleared()
    }
}
