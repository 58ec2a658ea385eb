/*
 * Screen states the follow ViewModel emits: Loading, Success with name and tabs, or Error.
 */
package com.privovio.newsflash.screen.follow

sealed class FollowViewState {

    object Loading : FollowViewState()

    data class Success(
        val channelName: String,
        val tabs: List<FollowTab>
    ) : FollowViewState()

    object Error : FollowViewState()
}
