/*
 * Holds the settings page state in LiveData and forwards keep-screen-on changes and logout to
 * their use cases. The initial state reads the stored keep-screen-on flag synchronously. Later
 * emissions of getEnabled replace that flag on the main thread, and a completed logout sets
 * isLogout. All subscriptions go into one CompositeDisposable, which onCleared disposes.
 */
package com.privovio.newsflash.screen.main.other.systemsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.usecase.keepscreenon.KeepScreenOnUseCase
import com.privovio.newsflash.module.usecase.logout.LogoutUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SystemSettingViewModel(
    private val keepScreenOnUseCase: KeepScreenOnUseCase,
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Lazy, so the first read of state or currentState blocks the calling thread until getEnabled
     * emits once; after that the value is never null, which currentState relies on.
     */
    private val _state: MutableLiveData<SystemSettingViewState> by lazy {
        val isKeepScreenOnEnabled = keepScreenOnUseCase.getEnabled()
            .blockingFirst()

        val initialState = SystemSettingViewState(
            isKeepScreenOnEnabled = isKeepScreenOnEnabled
        )
        MutableLiveData(initialState)
    }

    private val currentState: SystemSettingViewState
        get() = _state.value!!

    val state: LiveData<SystemSettingViewState>
        get() = _state

    init {
        keepScreenOnUseCase.getEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { enabled ->
                    _state.value = currentState.copy(isKeepScreenOnEnabled = enabled)
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setKeepScreenOnEnabled(enabled: Boolean) {
        keepScreenOnUseCase
            .setEnabled(enabled)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Logout runs on the computation scheduler, and only its completion, delivered on the main
     * thread, sets isLogout while keeping the current keep-screen-on flag.
     */
    fun logout() {
        logoutUseCase
            .rxLogout()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    _state.value = currentState.copy(isLogout = true)
                }
            )
            .addTo(disposables)
    }
}
