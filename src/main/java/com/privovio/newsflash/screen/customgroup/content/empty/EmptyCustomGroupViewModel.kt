/*
 * Builds a ranked list of recommended stocks for an empty custom group and lets the user pick some
 * to add to a group. At creation one coroutine loads new-high stocks once and emits them into a
 * shared flow. A second coroutine subscribes those stocks to live ticks, merges each tick into the
 * items, and publishes the top 20 to LiveData. Selection toggles and the add request read and
 * write that same state, so picks survive each tick refresh.
 */
package com.privovio.newsflash.screen.customgroup.content.empty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.module.WorkState
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupCommodityUseCase
import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class EmptyCustomGroupViewModel(
    private val newHighUseCase: GetNewHighUseCase,
    private val instantTickUseCase: InstantTickUseCase,
    private val setCustomGroupCommodityUseCase: SetCustomGroupCommodityUseCase
) : ViewModel() {

    private val _state by lazy { MutableLiveData<EmptyCustomGroupViewState>(EmptyCustomGroupViewState()) }
    val state: LiveData<EmptyCustomGroupViewState> get() = _state
    /**
     * The non-null assertion holds because the LiveData starts with a default view state and only
     * non-null copies are ever assigned.
     */
    private val currentState: EmptyCustomGroupViewState get() = _state.value!!
    private val dataSignalFlow = MutableSharedFlow<List<RecommendStockItem>>()

    init {
        viewModelScope.launch {
            // A failing load is caught and becomes an empty list that is still emitted, so the
            // screen reaches a finished state with no items instead of an error; a null costPrice
            // becomes NaN.
            newHighUseCase.getData().runCatching {
                getOrThrow().map {
                    RecommendStockItem(
                        0,
                        it.commKey,
                        it.commName,
                        Double.NaN,
                        Double.NaN,
                        it.costPrice ?: Double.NaN,
                        Double.NaN,
                        true
                    )
                }
            }.getOrNull().orEmpty().let {
                dataSignalFlow.emit(it)
            }
        }

        viewModelScope.launch {
            dataSignalFlow
                .transformLatest { data ->
                    val ids = data.map {
                        it.stockId
                    }
                    // scan seeds with the untouched list, emitting it first, then folds each tick
                    // map in by stockId; a missing tick or a NaN closePrice keeps the item's last
                    // accepted tick.
                    val result =
                        instantTickUseCase.invoke(ids)
                            .scan(data) { accumulateData, tickMap ->
                                accumulateData.map { previous ->
                                    val tick = tickMap[previous.stockId]
                                    if (tick != null && tick.closePrice.isNotNaN()) {
                                        previous.copy(
                                            tick = tick
                                        )
                                    } else {
                                        previous
                                    }
                                }
                            }
                    emitAll(result)
                }.catch {
                    // Errors from the tick stream are ignored
                }.collectLatest {
                    // Items whose quoteChangeAfterAnnouncement is NaN are dropped. For example, 25
                    // valid items are sorted descending, the first 20 kept and numbered 1 to 20;
                    // each item's isSelected is copied from the current state by stockId, and only
                    // unmatched ids keep their own flag.
                    val items = it
                        .filter { item -> item.quoteChangeAfterAnnouncement.isNotNaN() }
                        .sortedByDescending { item -> item.quoteChangeAfterAnnouncement }
                        .take(20)
                        .mapIndexed { index, item ->
                            item.copy(
                                order = index + 1,
                                isSelected = currentState.items
                                    .firstOrNull { current -> current.stockId == item.stockId }
                                    ?.isSelected ?: item.isSelected
                            )
                        }
                    _state.value = currentState.copy(
                        WorkState.Finished.Normal(),
                        items = items
                    )
                }
        }
    }

    fun updateItemIsSelected(item: RecommendStockItem) {
        val oriItems = currentState.items.toMutableList()
        // indexOf(null) returns -1 when no stockId matches, leaving the list unchanged, though the
        // state is still reassigned.
        val itemIndex = oriItems.indexOf(oriItems.firstOrNull { it.stockId == item.stockId })
        if (itemIndex != -1) {
            // The flag is negated from the passed item, not the stored one, and the passed item
            // replaces the stored item whole.
            oriItems[itemIndex] = item.copy(isSelected = !item.isSelected)
        }
        _state.value = currentState.copy(
            items = oriItems
        )
    }

    fun addStockToCustomGroup(groupId: String, groupName: String) {
        // An empty id or name returns without a request or state change.
        if (groupId.isNotEmpty() && groupName.isNotEmpty()) {
            // Selected ids are captured before launching, so toggles made while the request runs
            // are not sent.
            val selectCommodities = currentState.items
                .filter { it.isSelected }
                .map { it.stockId }
            viewModelScope.launch {
                setCustomGroupCommodityUseCase.invoke(
                    groupId = groupId,
                    commodityIds = selectCommodities
                ).run {
                    // A successful Result maps to Finished.Normal; a failure becomes an Error
                    // carrying the throwable and a user-facing hint.
                    val workState = this.fold(
                        onSuccess = {
                            WorkState.Finished.Normal()
                        },
                        onFailure = {
                            WorkState.Error(
                                throwable = it,
                                hint = "加入自選股失敗，請稍後嘗試",
                            )
                        }
                    )
                    _state.value = currentState.copy(
                        addCustomGroupWorkState = workState
                    )
                }
            }
        }
    }

    fun getSelectedStock(): List<String> {
        // Uses the same filter as addStockToCustomGroup, returning ids in displayed rank order.
        val selectCommodities = currentState.items
            .filter { it.isSelected }
            .map { it.stockId }
        return selectCommodities
    }

    companion object {
        private val TAG by lazy { "EmptyCustomGroupViewModel" }
    }
}
