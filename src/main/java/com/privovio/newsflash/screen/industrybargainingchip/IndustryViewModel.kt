/*
 * Decides whether the app-rating prompt should appear on the single-stock page and passes the
 * user's answer on to AppRatingRepository. setIsNeedAppRating asks the repository inside
 * viewModelScope and publishes the answer through isNeedTriggerAppRating, which starts as false.
 * The other two calls go straight to the repository.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import kotlinx.coroutines.launch

class IndustryViewModel(
    private val appRatingRepository: AppRatingRepository
) : ViewModel() {

    private val _isNeedTriggerAppRating: MutableLiveData<Boolean> = MutableLiveData(false)
    val isNeedTriggerAppRating: LiveData<Boolean> = _isNeedTriggerAppRating

    fun setIsNeedAppRating() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so it is allowed to assign value
            // directly instead of using postValue.
            _isNeedTriggerAppRating.value = appRatingRepository.getIsNeedAppRating(RatingTriggerFrom.INTO_SINGLE_STOCK_PAGE)
        }
    }

    fun setNoNeedAppRatingAnymore() {
        appRatingRepository.setNoNeedAppRatingAnymore()
    }

    fun doAppRatingNextTime(rejectRatingType: RejectRatingType) {
        appRatingRepository.doAppRatingNextTime(rejectRatingType)
    }
}
