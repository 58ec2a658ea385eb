// Stand-in for the maker's backend2 client (ocean service): a channel's information. Fields the
// request's ChannelNeedInfo did not ask for are null.
package com.privovio.backend2.ocean.service.api.variable.channelinfo

import com.privovio.backend2.ocean.service.api.variable.LevelInfo

sealed class ChannelInfo {
    data class MemberChannelInfo(
        val channelId: Long?,
        val channelName: String?,
        val image: String?,
        val fansCount: Int?,
        val attentionCount: Int?,
        val isFollowed: Boolean?,
        val levelInfo: LevelInfo?,
        val articleCount: Int?,
        val likeCount: Int?,
        val memberRegisterTime: Long?
    ) : ChannelInfo()
}
