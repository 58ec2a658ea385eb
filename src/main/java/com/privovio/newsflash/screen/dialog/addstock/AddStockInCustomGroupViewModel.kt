/*
 * Loads the custom groups once when created, records for each one whether the stock is already in
 * it, and publishes them as view state. addStockInCustomGroup stores the user's choice for a
 * position and recounts how many choices differ from the loaded membership.
 * updateCustomGroupContent then sends one update per differing group and flags completion when the
 * last one returns. addStockInCustomGroup needs the initial load to have filled the list first,
 * since it writes by index.
 */
package com.privovio.newsflash.screen.dialog.addstock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.set.SetCustomGroupCommodityUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AddStockInCustomGroupViewModel(private val stockId: String
                                     ,private val getCustomGroupFlowUseCase : GetCustomGroupFlowUseCase
                                     ,private val setCustomGroupCommodityUseCase: SetCustomGroupCommodityUseCase
) : ViewModel() {

    /**
     * Starts with a default state, so the checkNotNull in currentState holds from construction.
     */
    private val _state = MutableLiveData(AddStockInCustomGroupViewState())

    val state : LiveData<AddStockInCustomGroupViewState>
        get() = _state

    /**
     * 紀錄點擊 customGroup 時的 isChecked 狀態
     *
     * isChecked of customGroup list
     */
    private val addedStates = mutableListOf<Boolean>()

    /**
     * 打3次 api 就表示有 3 個不同狀態的 customGroup
     *
     * Number of custom groups whose state differs from the recorded one
     */
    private var differentStateCount = 0

    /**
     * 目前已完成更新的自選股分類數
     *
     * The number of finished update calls.
     */
    private var addCount = 0

    /**
     * Every later write is a copy of this value, so it never becomes null.
     */
    private val currentState : AddStockInCustomGroupViewState
        get() = checkNotNull(_state.value)

    init {
        viewModelScope.launch {
            runCatching {
                // Only the first non-null emission is used, so later group changes are not picked
                // up here.
                getCustomGroupFlowUseCase.invoke().filterNotNull().first()
            }.onSuccess { customGroupList ->
                addedStates.addAll(customGroupList.map { customGroup ->
                    customGroup.commodityIds.any { it == stockId }
                })
                // Keeps the same order as addedStates, so a position refers to the same group in
                // both lists.
                _state.value = currentState.copy(customGroups = customGroupList.map { CustomGroup(it.id,it.name,it.commodityIds) })
            }.onFailure { exception ->
                _state.value = currentState.copy(
                        workingState = WorkingState.Error(exception.message.orEmpty(), exception)
                )
            }
        }
    }

    /**
     * 紀錄我有操作到哪一個自選股分類
     *
     * Record which opt-in stock category I have operated on.
     */
    fun addStockInCustomGroup(position : Int,isStockAdded: Boolean){
        //用 position 來紀錄我更新了哪個 sub category
        addedStates[position] = isStockAdded

        // Example: group A holds the stock and group B does not. If the user unchecks A, the
        // states [false,false] compare with the membership [true,false], giving a count of 1.
        differentStateCount = currentState
            .customGroups
            .map { customGroup ->
            customGroup.stockIds.any { it == stockId }
        }.zip(addedStates).count { (itemState,addedState) ->
            //只有狀態不同的才會是有效打api
            itemState != addedState
        }
    }

    fun updateCustomGroupContent(){
        // Nothing was changed, so completion is reported without calling the use case.
        if(differentStateCount == 0){
            _state.value = currentState.copy(isAllUpdateTaskSuccess = true)
            return
        }

        val customGroups = currentState.customGroups
        currentState.customGroups
            .map { customGroup ->
                customGroup.stockIds.any { it == stockId }
            }.forEachIndexed { index, itemState ->
                val addedState = addedStates[index]
                //只有狀態不同的才會是有效打api
                if(itemState != addedState){
                    val customGroup = customGroups[index]
                    // Each differing group is updated in its own coroutine, and completion is
                    // counted in addCount.
                    viewModelScope.launch {
                        val stockIds = if(addedState){
                            // Appends the stock ID.
                            customGroup.stockIds + stockId
                        }else{
                            // Removes every occurrence of stockId from the list.
                            customGroup.stockIds - listOf(stockId)
                        }
                        val result = setCustomGroupCommodityUseCase.invoke(
                            groupId = customGroup.groupId,
                            commodityIds = stockIds
                        )

                        // viewModelScope resumes on the main dispatcher, so this counter is
                        // updated one call at a time.
                        addCount++

                        if(addCount == differentStateCount){
                            // The reset lets a later round count from zero. Completion is flagged
                            // whatever the results were, and errors appear only through
                            // workingState.
                            addCount = 0
                            _state.value = currentState.copy(isAllUpdateTaskSuccess = true)
                        }

                        val workingState = result.fold(
                            onSuccess = { WorkingState.Finished },
                            onFailure = { exception ->
                                WorkingState.Error(exception.message.orEmpty(), exception)
                            }
                        )

                        // Each finished call overwrites workingState, so the call that finishes
                        // last decides what is shown.
                        _state.value = currentState.copy(
                                workingState = workingState
                        )
                    }
                }
            }
    }
}
