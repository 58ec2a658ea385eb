/*
 * Tracks the main screen's current page and the total number of commodities across custom groups,
 * both exposed as LiveData. On creation it runs the custom group sync on the IO dispatcher and,
 * separately, collects the custom group flow to keep the count current.
 */
package com.privovio.newsflash.screen.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.repository.ad.AdRepository
import com.privovio.newsflash.module.repository.ad.RepositoryAd
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class MainViewModel(
    syncCustomGroupUseCase: SyncCustomGroupUseCase,
    val getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase,
    private val adRepository: AdRepository
) :
    ViewModel() {

    /**
     *  save currently nav page state.
     */
    private val _mainPageState = MutableLiveData<MainPageState>(MainPageState(MainPage.getDefault()))
    val mainPageState: LiveData<MainPageState> = _mainPageState

    /**
     * The non-null assertion relies on the LiveData starting with a default state, and nothing
     * here sets it to null.
     */
    fun getCurrentMainPageState(): MainPageState = _mainPageState.value!!

    /**
     * [自選股] 個數
     */
    private val _customGroupNumber: MutableLiveData<Int?> = MutableLiveData(null)
    /**
     * Stays null until the flow first emits a non-null group list.
     */
    val customGroupNumber: LiveData<Int?> = _customGroupNumber

    init {
        viewModelScope.launch(Dispatchers.IO) {
            syncCustomGroupUseCase()
        }

        // This coroutine runs on viewModelScope's main dispatcher, which is why setting value
        // directly is allowed.
        viewModelScope.launch {
            getCustomGroupFlowUseCase()
                .mapNotNull { it }
                .collectLatest {
                    // Ids are counted per group without removing duplicates, so groups holding [1,
                    // 2] and [2] give 3.
                    _customGroupNumber.value = it.map { customGroup -> customGroup.commodityIds }.flatten().size
                }
        }
    }

    /**
     * Passes the repository's flow through unchanged.
     */
    suspend fun getAd(): Flow<RepositoryAd> {
        return adRepository.getData()
    }
}
