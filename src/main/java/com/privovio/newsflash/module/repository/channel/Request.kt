/*
 * Describes a paged channel query as one of two request kinds, each with the channel id plus fetch
 * and skip counts.
 */
package com.privovio.newsflash.module.repository.channel

sealed class Request(
    open val channelId: Long
) {
    data class Following(
        override val channelId: Long,
        val fetchCount: Int,
        val skipCount: Int,
    ) : Request(channelId)

    data class Followed(
        override val channelId: Long,
        val fetchCount: Int,
        val skipCount: Int,
    ) : Request(channelId)
}
