/*
 * Shows the user's custom groups as an editable list and forwards edits to use cases. The init
 * block collects the group flow, drops null emissions, caches the raw groups in customGroupData
 * and publishes id/name items through state. Deletes, renames, reorders and creates run on
 * externalScope, and any failure result is rethrown there with getOrThrow. Reordering takes two
 * steps: swap rearranges the current list locally, then updateCustomGroupOrder sends the resulting
 * id order.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.newsflash.module.usecase.customgroup.create.CreateCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.delete.DeleteCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupNameUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupOrderUseCase
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EditCustomGroupViewModel(
    getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    private val externalScope: CoroutineScope,
    private val deleteCustomGroupUseCase: DeleteCustomGroupUseCase,
    private val setCustomGroupNameUseCase: SetCustomGroupNameUseCase,
    private val setCustomGroupOrderUseCase: SetCustomGroupOrderUseCase,
    private val createCustomGroupUseCase: CreateCustomGroupUseCase
) : ViewModel() {

    /**
     * Assigned only when the flow first emits a non-null list, so deleteCustomGroup called before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var customGroupData: List<CustomGroup>

    private val _state: MutableLiveData<List<EditCustomGroupItem>> by lazy {
        MutableLiveData(emptyList())
    }
    val state: LiveData<List<EditCustomGroupItem>>
        get() = _state

    /**
     * The non-null assertion holds because state starts as an empty list and is only ever set to
     * mapped, non-null lists.
     */
    private fun getCurrentState(): List<EditCustomGroupItem> = _state.value!!

    init {
        viewModelScope.launch {
            getCustomGroupFlowUseCase()
                .mapNotNull { it }
                .map {
                    customGroupData = it
                    it.map { customGroup ->
                        EditCustomGroupItem(
                            customGroupId = customGroup.id,
                            customGroupName = customGroup.name
                        )
                    }
                }
                // Errors from the source flow are ignored
                .catch { }
                .collectLatest {
                    _state.value = it
                }
        }
    }

    fun deleteCustomGroup(customGroupId: String) {
        customGroupData.firstOrNull {
            it.id == customGroupId
        }?.commodityIds?.forEach {
            FlurryEvent.RemoveChosenStockList(it).logEvent()
        }
        // Runs on externalScope rather than viewModelScope, so clearing this ViewModel does not
        // cancel it.
        externalScope.launch {
            deleteCustomGroupUseCase(customGroupId).getOrThrow()
        }
    }

    fun renameCustomGroup(customGroupId: String, customGroupName: String) {
        externalScope.launch {
            setCustomGroupNameUseCase(customGroupId, customGroupName).getOrThrow()
        }
    }

    // Swaps the items in place within the current state list
    fun swap(from: Int, to: Int) {
        if (checkIndex(from) && checkIndex(to)) {
            // Mutates the list held by state without setting a new value, so observers are not
            // notified; for example, swap(0, 2) turns [A, B, C] into [C, B, A].
            Collections.swap(getCurrentState(), from, to)
        }
    }

    private fun checkIndex(index: Int): Boolean =
        index in 0..getCurrentState().lastIndex

    fun updateCustomGroupOrder() {
        // Takes the ids in their current, possibly swapped, order before launching.
        val newList = getCurrentState().map {
            it.customGroupId
        }
        externalScope.launch {
            setCustomGroupOrderUseCase(newList).getOrThrow()
        }
    }

    fun createCustomGroup(name: String) {
        externalScope.launch {
            createCustomGroupUseCase(name).getOrThrow()
        }
    }
}
