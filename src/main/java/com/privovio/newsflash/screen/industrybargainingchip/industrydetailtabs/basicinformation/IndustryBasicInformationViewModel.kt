/*
 * Turns an industry id into a view state. setIndustryId emits the id on a shared flow, and a
 * collector started in init looks up the matching entry from the use case on the Default
 * dispatcher. The result is written to a state flow on Main and exposed as LiveData. mapLatest
 * drops an unfinished lookup when a newer id arrives. A failed or unmatched lookup yields Error
 * with empty data.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.UseCaseIndustryBasicInformation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndustryBasicInformationViewModel(
    private val getIndustryBasicInformationUseCase: GetIndustryBasicInformationUseCase
) : ViewModel() {
    /**
     * Starts as Pending with EMPTY data until the first lookup completes.
     */
    private val _state = MutableStateFlow(IndustryBasicInformationViewState())
    val state: LiveData<IndustryBasicInformationViewState> =
        _state.asLiveData()
    private val currentState: IndustryBasicInformationViewState
        get() = _state.value

    /**
     * Has no replay, so an id emitted while nothing collects is not delivered.
     */
    private val industryIdSignalFlow = MutableSharedFlow<String>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            industryIdSignalFlow
                .mapLatest { industryId ->
                    try {
                        // getOrThrow rethrows a failed use case result, and first throws when no
                        // entry has the id; both reach the catch below.
                        getIndustryBasicInformationUseCase
                            .invoke()
                            .getOrThrow()
                            .first { it.id == industryId }
                            .let {
                                // The workingState carried over here is replaced with Finished by
                                // the collector.
                                currentState.copy(data = it)
                            }
                    } catch (error: Throwable) {
                        // Rethrowing lets mapLatest cancel a stale lookup without it becoming an
                        // Error state.
                        if (error is CancellationException) throw error
                        currentState.copy(
                            workingState = WorkingState.Error(
                                error.message.toString(),
                                error
                            ),
                            data = UseCaseIndustryBasicInformation.EMPTY
                        )
                    }
                }
                .collectLatest { viewState ->
                    withContext(Dispatchers.Main) {
                        // State is written on Main, and every delivered non-error state is marked Finished.
                        _state.value = if (viewState.workingState is WorkingState.Error) viewState
                        else viewState.copy(workingState = WorkingState.Finished)
                    }
                }
        }
    }

    fun setIndustryId(industryId: String) {
        viewModelScope.launch {
            // The emit runs only after this 1 ms suspension.
            delay(1)
            industryIdSignalFlow.emit(industryId)
        }
    }
}
