/*
 * Holds the signed-in user's profile, bonus count, member auth status and a suggestion event as
 * LiveData for the UI to observe. Creating the view model starts the bonus fetch and the auth
 * lookup at once, while the profile stream is subscribed only when userProfile is first read. Rx
 * subscriptions are collected in one CompositeDisposable that is disposed in onCleared. The auth
 * lookups run as coroutines in viewModelScope instead.
 */
package com.privovio.newsflash.screen.main.other

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.module.repository.auth.MemberAuthStatus
import com.privovio.newsflash.module.usecase.logout.LogoutUseCase
import com.privovio.newsflash.module.usecase.userbonus.UserBonusUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfile
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import com.privovio.newsflash.screen.main.other.data.SuggestionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtherViewModel(

    internal val authStatusRepository: AuthStatusRepository,
    private val userProfileUseCase: UserProfileUseCase,
    private val userBonusUseCase: UserBonusUseCase,
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    /**
     * 取得登入者資訊
     */
    val userProfile: LiveData<UserProfile> by lazy {
        (
            userProfileUseCase
                .getProfile()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
        ).toLiveData()
    }

    /**
     * 金豆數量
     */
    private val _bonus = MutableLiveData<Int>()
    val bonus: LiveData<Int> = _bonus

    private val _memberAuthStatus = MutableLiveData<MemberAuthStatus>()
    val memberAuthStatus: LiveData<MemberAuthStatus> = _memberAuthStatus

    private val _sendSuggestionEvent = MutableLiveData<Event<SuggestionEvent>>()
    val sendSuggestionEvent: LiveData<Event<SuggestionEvent>> = _sendSuggestionEvent

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        fetchBonus()
        getAuth()
    }

    /**
     * The bonus is fetched on the io scheduler and delivered on the main thread, so _bonus.value
     * can be set directly. The subscription is added to disposables so that onCleared can cancel
     * it.
     */
    private fun fetchBonus() {
        userBonusUseCase
            .invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    _bonus.value = it
                }
            )
            .addTo(disposables)
    }

    /**
     * 取得會員權限
     */
    fun getAuth() {
        viewModelScope.launch {
            // If the repository throws or returns null, the coroutine ends without touching
            // _memberAuthStatus, and observers keep the last status they received.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    authStatusRepository.getData()
                }
            }.getOrNull() ?: return@launch
            // This runs back on viewModelScope's main dispatcher after withContext, so setting
            // value directly is allowed here.
            _memberAuthStatus.value = result
        }
    }

    /**
     * 更新會員權限
     */
    fun refreshAuth() {
        viewModelScope.launch {
            // Failures are handled the same way as in getAuth; the only difference is that this
            // calls getDataFromServer instead of getData.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    authStatusRepository.getDataFromServer()
                }
            }.getOrNull() ?: return@launch
            _memberAuthStatus.value = result
        }
    }

    fun logOut() {
        // The logout result is not observed; the subscription is kept only so that onCleared can
        // dispose it.
        logoutUseCase
            .rxLogout()
            .subscribe()
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing here cancels any pending bonus fetch or logout before the view model goes
        // away.
        disposables.dispose()
        super.onCleared()
    }
}
