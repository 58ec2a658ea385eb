/*
 * Maps a flow of custom groups, dropping nulls, into a LiveData list of tabs holding each group's
 * id and name. The flow is bridged to an Rx Flowable, mapped on the IO scheduler and set as state
 * on the main thread; the subscription is disposed in onCleared.
 */
package com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.asFlowable

class RootEditCustomGroupContentViewModel(
    getCustomGroupFlowUseCase: GetCustomGroupFlowUseCase
) : ViewModel() {

    /**
     * Starts empty and is only ever set to non-null lists, so the non-null assertion in
     * getCurrentState holds.
     */
    private val _state by lazy { MutableLiveData<List<RootEditCustomGroupContentTab>>(listOf()) }
    val state: LiveData<List<RootEditCustomGroupContentTab>> get() = _state

    private val disposables = CompositeDisposable()

    private var currentTabNameOrder: List<Pair<Int, String>> = listOf()

    private fun getCurrentState(): List<RootEditCustomGroupContentTab> {
        return _state.value!!
    }

    init {
        getCustomGroupFlowUseCase()
            .mapNotNull { it }
            .asFlowable()
            .subscribeOn(Schedulers.io())
            .map {
                // Rebuild the tabs only when the order or names of the groups changed
                val newTabIdAndName = it.mapIndexed { index, customGroup -> Pair(index, customGroup.name) }
                // Example: groups A,B followed by B,A give (0,A),(1,B) versus (0,B),(1,A), so the
                // tabs are rebuilt; ids are not compared.
                if (currentTabNameOrder != newTabIdAndName) {
                    currentTabNameOrder = newTabIdAndName
                    it.map { customGroup -> RootEditCustomGroupContentTab(customGroup.id, customGroup.name) }
                } else {
                    getCurrentState()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { _state.value = it }
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing stops any further state updates once the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
