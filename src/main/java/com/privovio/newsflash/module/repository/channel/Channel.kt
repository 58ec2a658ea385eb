package com.privovio.newsflash.module.repository.channel

/**
 * 頻道(repository 層)
 */
data class Channel(
    val channelId: Long,
    val name: String,
    val description: String,
    val cover: String,
    val fans: Int,
    val like: Int,
    val feeds: Int,
    val isFollowing: Boolean,
    val attentionCount: Int,
    val answersCount: Int,
    val level: Int
)
