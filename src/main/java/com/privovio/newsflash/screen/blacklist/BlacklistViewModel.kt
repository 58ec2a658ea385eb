/*
 * Holds the list of channels the user has blocked and lets the user unblock one. Loading takes the
 * blocked list from the blocklist use case, fetches channel details for it from the web service
 * inside a coroutine bridged to a Single, maps them to BlacklistItem rows and publishes them
 * through state on the main thread. Unblocking calls the channel use case and, once that
 * completes, reloads the list the same way. Every subscription joins one CompositeDisposable that
 * onCleared disposes.
 */
package com.privovio.newsflash.screen.blacklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.getsimplechannelinfo.ChannelInfo
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle

class BlacklistViewModel(
    private val blocklistUseCase: BlocklistUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val oceanWeb: OceanWeb
) : ViewModel() {
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Starts as an empty list, so observers see no rows before the first load finishes.
     */
    private val _state: MutableLiveData<List<BlacklistItem>> by lazy {
        MutableLiveData(emptyList())
    }
    val state: LiveData<List<BlacklistItem>>
        get() = _state


    fun getBlacklist() {

        getBlockByUserChannelList()

    }

    fun unblock(channelId: Long) {
        // The list is reloaded only in onComplete, so an unblock that errors leaves the shown rows
        // unchanged.
        channelOperationUseCase
            .unblockChannel(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    getBlockByUserChannelList()
                }
            )
            .addTo(disposables)
    }

    private fun getBlockByUserChannelList() {
        blocklistUseCase
            .getChannelBlockByUser()
            .flatMap { blacklist ->
                rxSingle {
                    // A failed result throws here, ending the Single with an error, so updateState
                    // is skipped and the previous list stays.
                    oceanWeb.getSimpleChannelInfo(blacklist).getOrThrow()
                }
            }
            .map {
                // A response without channelInfo becomes an empty list, which clears the screen
                // rather than keeping old rows.
                it.channelInfo ?: emptyList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { channelInfo ->
                    updateState(channelInfo)
                }
            )
            .addTo(disposables)
    }

    private fun updateState(channelInfo: List<ChannelInfo>) {
        // Missing fields get defaults: a channel with null channelName and image becomes a row
        // with name "" and avatar "".
        _state.value = channelInfo.map {
            BlacklistItem(
                channelId = it.channelId ?: 0,
                avatar = it.image ?: "",
                name = it.channelName ?: ""
            )
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
