/*
 * Keeps the current screen orientation mode as LiveData for the screen to observe and apply. Pager
 * tab changes pick the mode through getTypeByTab. lockHorizontal forces landscape.
 * recoverSystemSetting sets VERTICAL at once and then SYSTEM after a two-second timer. Timers are
 * held in a CompositeDisposable.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * 方向邏輯包裝
 *
 * 主要有三種狀態
 * 1. [OrientationState.HORIZONTAL] 鎖成橫向,一旦手動切換到橫向就要持續鎖住橫向.[lockHorizontal]
 * 其他到其他的都會解除.[recoverSystemSetting]
 * 2. [OrientationState.SYSTEM] K線圖專用,使用系統的方向設定 [recoverSystemSetting]
 * 3. [OrientationState.VERTICAL] 1,2以外的都會套用這個,如果從1,2此狀態切換出去的話,[recoverSystemSetting]
 */
class OrientationViewModel(
    /**
     * 記錄當前在哪個tab
     */
    var currentSubPageTab: SubPageTab
): ViewModel() {
    /**
     * 把狀態包裝起來
     */
    private val _state = MutableLiveData(OrientationState.VERTICAL)
    val state:LiveData<OrientationState>
    get() = _state


    /**
     * viewpager切換
     *
     * @param selectedTab 目標tab
     */
    fun switchByViewPager(selectedTab: SubPageTab){
        // Reselecting the current tab leaves the state alone, so a HORIZONTAL lock survives it.
        if (currentSubPageTab != selectedTab){
            currentSubPageTab = selectedTab
            _state.value = OrientationState.getTypeByTab(selectedTab)
        }
    }

    /**
     * 鎖成橫向
     */
    fun lockHorizontal(){
        _state.value = OrientationState.HORIZONTAL
    }

    /**
     * 要復位,因為需要等待一下,所以設定delay
     */
    fun recoverSystemSetting(){
        _state.value = OrientationState.VERTICAL
        // observeOn moves the timer's result to the main thread, because setting LiveData.value
        // from another thread throws.
        Completable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                _state.value = OrientationState.SYSTEM
            }
            .addTo(disposable)
    }

    private val disposable by lazy { CompositeDisposable() }

    override fun onCleared() {
        // Disposing cancels any pending timer, so no SYSTEM update arrives after the ViewModel is
        // cleared.
        disposable.dispose()
        super.onCleared()
    }
}
