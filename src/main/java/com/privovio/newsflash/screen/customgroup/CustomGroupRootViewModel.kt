/*
 * Turns the custom group stream from the use case into tab entries and keeps them, with the
 * this-month or last-month choice, in one state flow that the UI reads as LiveData. Collection
 * starts when the view model is created and ends when viewModelScope is cancelled.
 * changeRequestMonth flips the month on its own. Both paths write through update and copy only
 * their own field, so neither erases the other's change.
 */
package com.privovio.newsflash.screen.customgroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomGroupRootViewModel(
    private val getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase
) : ViewModel() {

    private val _state = MutableStateFlow(CustomGroupRootViewState())
    val state: LiveData<CustomGroupRootViewState> = _state.asLiveData()

    /**
     * Reads the latest state synchronously, whereas state delivers values only to active LiveData
     * observers.
     */
    val currentState: CustomGroupRootViewState
        get() = _state.value

    init {
        viewModelScope.launch(Dispatchers.IO) {
            getCustomGroupFlowUseCase()
                .mapNotNull {
                    it
                }.map {
                    // Each tab's index is its position in the list, so the third group gets index
                    // 2.
                    it.mapIndexed { index, customGroupEntity ->
                        CustomGroupTab(customGroupEntity.id, customGroupEntity.name, index)
                    }
                }.catch {
                    // On failure, show no tabs
                    emit(emptyList())
                }
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // Only tabRoots is replaced, which keeps the month choice made by
                    // changeRequestMonth.
                    _state.update { state ->
                        state.copy(
                            tabRoots = it
                        )
                    }
                }
        }
    }

    fun changeRequestMonth() {
        // Toggles the month: ThisMonth becomes LastMonth, and any other value becomes ThisMonth.
        _state.update { state ->
            val month =
                if (state.dataRequestMonth == CustomGroupRootViewState.DataRequestMonth.ThisMonth) {
                    CustomGroupRootViewState.DataRequestMonth.LastMonth
                } else {
                    CustomGroupRootViewState.DataRequestMonth.ThisMonth
                }

            state.copy(
                dataRequestMonth = month
            )
        }
    }
}
