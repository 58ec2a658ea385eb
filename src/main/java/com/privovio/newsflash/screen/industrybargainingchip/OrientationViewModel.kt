/*
 * Holds the requested screen orientation as LiveData, starting in portrait. A tab change updates
 * it from OrientationState.getTypeByTab, lockHorizontal forces landscape, and recoverSystemSetting
 * forces portrait first and then returns control to the system.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class OrientationViewModel(var currentSubPageTab: SubPageTab) : ViewModel() {

    private val _state = MutableLiveData(OrientationState.VERTICAL)
    val state: LiveData<OrientationState> = _state
    private val disposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun switchByViewPager(selectedTab: SubPageTab) {
        // Selecting the tab that is already current emits nothing, so observers do not reapply the
        // same orientation.
        if (currentSubPageTab != selectedTab) {
            currentSubPageTab = selectedTab
            _state.value = OrientationState.getTypeByTab(selectedTab)
        }
    }

    fun lockHorizontal() {
        _state.value = OrientationState.HORIZONTAL
    }

    fun recoverSystemSetting() {
        _state.value = OrientationState.VERTICAL

        // Two seconds after portrait is forced, the state switches to SYSTEM on the main thread.
        // Each call starts its own timer and none cancels an earlier one. All timers sit in
        // disposable, which onCleared disposes so none fires afterwards.
        Completable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    _state.value = OrientationState.SYSTEM
                }
            )
            .addTo(disposable)
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }
}
