/*
 * Chooses which relation of channelId the list shows: the channels it follows, or the channels
 * following it.
 */
package com.privovio.newsflash.module.usecase.channel

/**
 * 頻道清單的種類
 */
sealed class Request {
    abstract val channelId: Long

    /**
     * 該頻道追蹤的頻道
     */
    data class Following(override val channelId: Long) : Request()

    /**
     * 追蹤該頻道的頻道
     */
    data class Followed(override val channelId: Long) : Request()
}
