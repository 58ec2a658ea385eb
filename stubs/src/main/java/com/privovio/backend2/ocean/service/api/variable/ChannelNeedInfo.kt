// Stand-in for the maker's backend2 client (ocean service): which channel fields a request asks for.
package com.privovio.backend2.ocean.service.api.variable

class ChannelNeedInfo<T : ChannelInfoOption> : ArrayList<T>()

interface ChannelInfoOption {
    enum class Member : ChannelInfoOption {
        FansCount,
        AttentionCount,
        LevelInfo,
        ArticleCount,
        Image,
        IsFollowed,
        LikeCount,
        MemberRegisterTime
    }
}
