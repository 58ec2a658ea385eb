package com.privovio.newsflash.screen.channellist

/**
 * The item data
 */
data class Channel(
    val channelId: Long,
    val name: String,
    val avatar: String,
    val isFollowed: Boolean
)
