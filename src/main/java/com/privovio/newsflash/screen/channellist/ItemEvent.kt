/*
 * Each channel action is a data class carrying the id of the channel it targets: view its personal
 * page, follow it, or unfollow it.
 */
package com.privovio.newsflash.screen.channellist

sealed class ItemEvent {

    sealed class Channel(open val channelId: Long) : ItemEvent() {
        data class ViewPersonalChannel(override val channelId: Long) : Channel(channelId)
        data class Follow(override val channelId: Long) : Channel(channelId)
        data class Unfollow(override val channelId: Long) : Channel(channelId)
    }

}
