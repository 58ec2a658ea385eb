/*
 * Holds the stock list of one custom group for an edit screen. On creation it collects the groups
 * flow, picks the group whose id equals customGroupId, turns its commodity ids into id/name items
 * and publishes them through state. deleteStock and swap work on the current state list.
 * sendUpdateStockOrderSignal pushes a list into stockIdsProcessor, whose debounced chain writes
 * those ids, in that order, through setCustomGroupCommodityUseCase. swap only reorders in place,
 * so its new order is written only when sendUpdateStockOrderSignal is called afterwards.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupCommodityUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.mapNameNotNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

class EditCustomGroupContentViewModel(
    private val customGroupId: String,
    private val customGroupName: String,
    stockPropertyUseCase: StockPropertyUseCase,
    getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    setCustomGroupCommodityUseCase: SetCustomGroupCommodityUseCase
) : ViewModel() {

    /**
     * Starts as an empty list and is only ever set to non-null lists, so the !! in currentState
     * cannot fail.
     */
    private val _state by lazy { MutableLiveData<List<EditCustomGroupContentItem>>(listOf()) }

    private val disposables = CompositeDisposable()

    /**
     * A PublishProcessor delivers only items sent after subscription; the subscription is made in
     * init, before any public method can be called.
     */
    private val stockIdsProcessor by lazy { PublishProcessor.create<List<EditCustomGroupContentItem>>() }

    /**
     * State
     */
    val state: LiveData<List<EditCustomGroupContentItem>>
        get() = _state

    init {
        // Only the last list sent within 400 ms of quiet is written. For example, three signals
        // sent 100 ms apart lead to one write. switchMapCompletable drops a write that is still
        // running when a newer list arrives.
        stockIdsProcessor
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .switchMapCompletable { items ->
                rxCompletable {
                    // The ids are passed in list order, so items [A, B] are written as ids ["A",
                    // "B"].
                    setCustomGroupCommodityUseCase.invoke(
                        customGroupId,
                        items.map { it.stockId }
                    )
                }
            }
            .subscribe()

        //進來後去取得對應的自選股
        viewModelScope.launch {
            getCustomGroupFlowUseCase
                .invoke()
                .mapNotNull { it }
                .mapNotNull { list ->
                    val group =
                        list.filterNotNull().firstOrNull { customGroup -> customGroup.id == customGroupId }
                    // A group that is missing from the list is treated the same as a group with no
                    // stocks.
                    val ids = group?.commodityIds ?: listOf()
                    // An empty group emits an empty list without calling stockPropertyUseCase.
                    if (ids.isEmpty()) {
                        listOf()
                    } else {
                        // A failed lookup gives null here, so that emission is skipped and the
                        // last state stays.
                        try {
                            // Runs the property lookup as an Rx Single on the io scheduler and
                            // suspends until it finishes.
                            rxSingle {
                                stockPropertyUseCase.mapNameNotNull(ids).getOrThrow()
                            }
                                .subscribeOn(Schedulers.io())
                                .await()
                        } catch (e: Exception) {
                            // Cancellation is rethrown so that cancelling viewModelScope stops the
                            // flow instead of being turned into a skipped emission.
                            if (e is CancellationException) throw e
                            null
                        }
                            ?.map { property ->
                                EditCustomGroupContentItem(
                                    stockId = property.id,
                                    stockName = property.name
                                )
                            }
                    }
                }.catch {
                }.collectLatest { items ->
                    _state.value = items
                }
        }
    }

    /**
     * A property to get the current data
     */
    private val currentState: List<EditCustomGroupContentItem>
        get() = _state.value!!

    /**
     * Delete from the list of stockId
     */
    fun deleteStock(stockId: String) {
        // Works on a copy, so the list held in _state is not changed here.
        val itemList = currentState.toMutableList()
        val removeIndex = itemList.indexOfFirst { it.stockId == stockId }
        // If the stockId is not found, the list is sent unchanged and still triggers a write.
        if (removeIndex != -1) {
            itemList.removeAt(index = removeIndex)
        }
        sendUpdateStockOrderSignal(itemList)
    }

    /**
     * Swaps two items of the current list when both indices are valid
     */
    fun swap(from: Int, to: Int) {
        if (checkIndex(from) && checkIndex(to)) {
            // Swaps inside the list held in _state without setting a new value, so LiveData
            // observers are not notified.
            Collections.swap(currentState, from, to)
        }
    }

    private fun checkIndex(index: Int): Boolean {
        // The valid range is 0 to lastIndex. For an empty list lastIndex is -1, so every index
        // fails.
        return (index >= 0) && (index <= currentState.lastIndex)
    }

    /**
     * Sending a signal to update the order of stocks
     */
    fun sendUpdateStockOrderSignal(editCustomGroupContentItems: List<EditCustomGroupContentItem> = currentState) {
        // With no argument it sends the current state, for example after one or more swaps.
        stockIdsProcessor.onNext(editCustomGroupContentItems)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
