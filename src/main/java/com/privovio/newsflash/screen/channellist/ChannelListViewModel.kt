/*
 * Loads a channel list through ChannelListUseCase and exposes it as LiveData view states. The init
 * block subscribes to getChannel() once: each emitted list becomes Success with mapped view
 * channels, and a failure becomes Error. loadMore, followChannel and unfollowChannel only start
 * use-case work and ignore its results, so state changes only through the getChannel subscription.
 * All work runs on the io scheduler and is observed on the main thread. Every subscription goes
 * into one CompositeDisposable, which is disposed in onCleared.
 */
package com.privovio.newsflash.screen.channellist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.module.usecase.channel.ChannelListUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ChannelListViewModel(
    private val channelListUseCase: ChannelListUseCase
) : ViewModel() {

    companion object {
        /**
         * Number of items requested by each loadMore call.
         */
        private const val FETCH_COUNT = 50
    }

    private val disposables by lazy {
        CompositeDisposable()
    }

    private val _state by lazy {
        // Starts as Loading, so observers see Loading until getChannel first emits or fails.
        MutableLiveData<ChannelListViewState>(ChannelListViewState.Loading)
    }

    val state: LiveData<ChannelListViewState> get() = _state

    init {
        channelListUseCase
            .getChannel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { _state.value = ChannelListViewState.Error }) { list ->
                _state.value = ChannelListViewState.Success(list.map { it.toViewChannel() })
            }
            .addTo(disposables)
    }

    fun loadMore() {
        channelListUseCase
            .loadMore(FETCH_COUNT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { })
            .addTo(disposables)
    }

    fun followChannel(channelId: Long) {
        channelListUseCase
            .followChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { })
            .addTo(disposables)
    }

    fun unfollowChannel(channelId: Long) {
        channelListUseCase
            .unfollowChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { })
            .addTo(disposables)
    }

    /**
     * Disposing cancels any in-flight work, so no callback updates state after the view model is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Copies the four fields by position from the use-case Channel into the screen's Channel type.
     */
    private fun com.privovio.newsflash.module.usecase.channel.Channel.toViewChannel(): Channel =
        Channel(
            channelId,
            channelName,
            image,
            isFollowed
        )
}
