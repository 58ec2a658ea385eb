/*
 * Turns stock IDs passed to setStockId into view states on a LiveData. A coroutine started at
 * construction on the Default dispatcher listens to a replaying shared flow, fetches basic
 * information for each ID through the use case, and posts the result on the main thread. A failed
 * fetch becomes an EMPTY state instead of ending the stream.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformation
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 此class用來監控各種event的變化，讓view去使用這些資料
 */
class BasicInformationViewModel(
    private val basicInformationUseCase: BasicInformationUseCase
) : ViewModel() {

    /**
     * 當股票ID發生變化時使用
     */
    private val stockIdSignalFlow = MutableSharedFlow<String>(replay = 1)

    private val _state: MutableLiveData<BasicInformationViewState> by lazy {
        MutableLiveData<BasicInformationViewState>()
    }
    val state: LiveData<BasicInformationViewState> get() = _state

    init {
        /**
         * 股票細節監控線
         */
        viewModelScope.launch(context = Dispatchers.Default) {
            // mapLatest cancels a fetch still in progress when a newer ID arrives, so only the
            // result for the latest ID reaches the state.
            stockIdSignalFlow.mapLatest {
                // getOrThrow makes a failed result throw; the failure is mapped to EMPTY here so
                // the collector keeps running for later stock IDs.
                try {
                    basicInformationUseCase.getData(stockId = it).getOrThrow()
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets mapLatest abort a superseded fetch instead of
                    // turning it into EMPTY.
                    throw e
                } catch (e: Exception) {
                    BasicInformation.EMPTY
                }
            }.catch {
                withContext(Dispatchers.Main) {
                    _state.value = BasicInformationViewState(
                        data = BasicInformation.EMPTY
                    )
                }
            }.collectLatest {
                // LiveData.value may only be set on the main thread, hence the switch away from
                // the Default dispatcher.
                withContext(Dispatchers.Main) {
                    _state.value = BasicInformationViewState(
                        data = it
                    )
                }
            }
        }
    }

    /**
     * Repeating the same ID still triggers a new fetch, because MutableSharedFlow does not drop
     * equal values.
     */
    fun setStockId(stockId: String) {
        viewModelScope.launch {
            /**
             * 延遲1毫秒後再發送股票ID
             */
            delay(1)
            // The shared flow replays the latest ID, so an ID emitted before the init collector
            // subscribes is still delivered.
            stockIdSignalFlow.emit(value = stockId)
        }
    }
}
