/*
 * Decides whether to prompt for an app rating on entering a single stock page, publishing the
 * answer as LiveData and forwarding rating dismissals to the repository.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import kotlinx.coroutines.launch

class StockViewModel(
    private val appRatingRepository: AppRatingRepository
) : ViewModel() {

    /**
     * Starts false, so observers see no prompt until setIsNeedAppRating finishes its lookup.
     */
    private val _isNeedTriggerAppRating = MutableLiveData(false)
    val isNeedTriggerAppRating: LiveData<Boolean> = _isNeedTriggerAppRating

    fun setIsNeedAppRating() {
        viewModelScope.launch {
            val isNeed = appRatingRepository.getIsNeedAppRating(
                ratingTriggerFrom = RatingTriggerFrom.INTO_SINGLE_STOCK_PAGE
            )
            // viewModelScope runs on the main thread, so setting value directly is allowed here.
            _isNeedTriggerAppRating.value = isNeed
        }
    }

    fun setNoNeedAppRatingAnymore() {
        appRatingRepository.setNoNeedAppRatingAnymore()
    }

    fun doAppRatingNextTime(rejectRatingType: RejectRatingType) {
        appRatingRepository.doAppRatingNextTime(
            type = rejectRatingType
        )
    }
}
