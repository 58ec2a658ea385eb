/*
 * Fetches day information for the given pick-stock tab once, when the view model is created, and
 * publishes three return figures through LiveData. The fetch runs in viewModelScope, so clearing
 * the view model cancels it. If the fetch fails, nothing is posted and state keeps no value.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.UseCaseDayInformation
import com.privovio.newsflash.screen.main.pickstock.PickStockTab

import kotlinx.coroutines.launch

class ValueIndexViewModel constructor(
    pickStockTab: PickStockTab,
    getDayInformationUseCase: GetDayInformationUseCase
) : ViewModel() {
    private val _state = MutableLiveData<ValueIndexViewState>()
    val state: LiveData<ValueIndexViewState>
        get() = _state

    init {
        viewModelScope.launch {
            getDayInformationUseCase.getData(pickStockTab).also { result ->
                if (result.isSuccess) {
                    val dayInfo = result.getOrNull() as UseCaseDayInformation
                    // Setting value directly is allowed because viewModelScope resumes on the main
                    // dispatcher.
                    _state.value = ValueIndexViewState(
                        longTermReturn = dayInfo.remunerationSince2018,
                        thisPeriodReturn = dayInfo.currentRemuneration,
                        yearlyReturn = dayInfo.yearRateSince2018
                    )
                }
            }
        }
    }
}
