// Stand-in for the maker's backend2 client (mobile ocean service): a channel in follow lists, and
// which of its fields a request asks for.
package com.privovio.backend2.mobileocean.service.api.common.channel

import com.privovio.backend2.ocean.service.api.variable.LevelInfo

enum class NeedInfo {
    All
}

data class Channel(
    val channelId: Long?,
    val channelName: String?,
    val description: String?,
    val image: String?,
    val fansCount: Int?,
    val likeCount: Int?,
    val articleCount: Int?,
    val isFollowed: Boolean?,
    val attentionCount: Int?,
    val answersCount: Int?,
    val levelInfo: LevelInfo?
)
