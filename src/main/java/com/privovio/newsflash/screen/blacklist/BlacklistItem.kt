/*
 * Row data for one blocked channel: id, avatar and name.
 */
package com.privovio.newsflash.screen.blacklist

data class BlacklistItem(
    val channelId: Long,
    val avatar: String,
    val name: String
)
