/*
 * Fetches a channel's member info once, at construction, and publishes the outcome as a
 * FollowViewState through LiveData. The suspend call runs inside rxSingle, and results come back
 * on the main thread. The subscription is kept until onCleared disposes it. State starts as
 * Loading and is then set once to Success or Error.
 */
package com.privovio.newsflash.screen.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle

class FollowViewModel(
    channelId: Long,
    oceanWeb: OceanWeb,
) : ViewModel() {

    /**
     * Holds the fetch subscription so that onCleared can dispose it, stopping a late result from
     * writing state after the ViewModel is cleared.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    internal val _state: MutableLiveData<FollowViewState> by lazy {
        MutableLiveData(FollowViewState.Loading)
    }
    val state: LiveData<FollowViewState> get() = _state

    init {
        // Setting MutableLiveData.value must happen on the main thread, so observeOn moves
        // delivery there before subscribeBy.
        rxSingle {
            // getOrThrow turns a failed result into an error of the Single, which onError maps to
            // Error. In Success, a null name becomes an empty string and null counts become 0.
            oceanWeb.getMemberChannelInfo(
                channelId = channelId,
                needInfo = NEED_INFO
            ).getOrThrow()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { channelInfo ->
                    _state.value = FollowViewState.Success(
                        channelName = channelInfo.channelName.orEmpty(),
                        tabs = listOf(
                            FollowTab.Following(
                                channelId = channelId,
                                followingCount = channelInfo.fansCount ?: 0
                            ),
                            FollowTab.Followed(
                                channelId = channelId,
                                followedCount = channelInfo.attentionCount ?: 0
                            )
                        )
                    )
                },
                onError = {
                    _state.value = FollowViewState.Error
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Requests only the fans and attention counts, built lazily once and shared by every
         * instance.
         */
        private val NEED_INFO: ChannelNeedInfo<ChannelInfoOption.Member> by lazy {
            ChannelNeedInfo<ChannelInfoOption.Member>().apply {
                add(ChannelInfoOption.Member.FansCount)
                add(ChannelInfoOption.Member.AttentionCount)
            }
        }
    }
}
