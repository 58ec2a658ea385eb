/*
 * Holds the revenue flash root screen's state in LiveData. The state is seeded at construction
 * with every tab and the date-based default tab. It is later updated by a marquee announcement
 * fetched on the IO dispatcher and by setTab calls, each copying the current state so other fields
 * are kept.
 */
package com.privovio.newsflash.screen.main.revenueflash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.remoteconfig.RemoteConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RevenueFlashRootViewModel(
    remoteConfigUseCase: RemoteConfigUseCase
) : ViewModel() {

    private val _state: MutableLiveData<RevenueFlashRootViewState> = MutableLiveData()
    val state: LiveData<RevenueFlashRootViewState> = _state
    /**
     * Non-null because init assigns _state before the coroutine or setTab can read it.
     */
    val currentState: RevenueFlashRootViewState get() = _state.value!!

    init {
        _state.value = RevenueFlashRootViewState(
            tabs = RevenueFlashTab.values().toList(),
            defaultTab = RevenueFlashTab.default
        )
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                remoteConfigUseCase.getMarquee()
            }
            // A failed fetch gives null here, so the state is left without a marquee.
            result
                .getOrNull()
                ?.let {
                    // This runs back on viewModelScope's main dispatcher, so the value can be set
                    // directly.
                    _state.value = currentState.copy(marquee = it)
                }
        }
    }

    fun setTab(tab: RevenueFlashTab) {
        // This replaces the date-based default with the user's choice; marquee and tabs are kept
        // by copy.
        _state.value = currentState.copy(defaultTab = tab)
    }

}
