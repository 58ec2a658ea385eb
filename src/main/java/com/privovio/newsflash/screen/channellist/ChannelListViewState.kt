/*
 * Three screen states for the channel list, and only Success carries channels.
 */
package com.privovio.newsflash.screen.channellist

sealed class ChannelListViewState {
    object Loading : ChannelListViewState()

    data class Success(val channels: List<Channel>) : ChannelListViewState()

    object Error : ChannelListViewState()
}
