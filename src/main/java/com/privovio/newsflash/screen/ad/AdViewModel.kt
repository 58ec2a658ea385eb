/*
 * Passes the ad repository through to AdActivity. getAd returns the repository's flow unchanged.
 * rememberAd launches the repository's remember call in viewModelScope, so click handlers need not
 * suspend. That work is cancelled if the view model is cleared.
 */
package com.privovio.newsflash.screen.ad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.repository.ad.AdRepository
import com.privovio.newsflash.module.repository.ad.RepositoryAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AdViewModel(
    private val adRepository: AdRepository
) : ViewModel() {

    suspend fun getAd(): Flow<RepositoryAd> {
        return adRepository.getData()
    }

    fun rememberAd() {
        viewModelScope.launch {
            adRepository.remember()
        }
    }
}
