package com.privovio.newsflash.module.usecase.channel

/**
 * Equality compares every field, including counts and isFollowed, so a changed count gives an
 * unequal value.
 */
data class Channel(
    // 輔資頻道 Id
    val channelId: Long,

    // 輔資頻道名稱
    val channelName: String,

    // 頻道簡介
    val description: String,

    // 頻道圖片
    val image: String,

    // 粉絲數
    val fansCount: Int,

    // 讚數
    val likeCount: Int,

    // 各頻道發文數
    val articleCount: Int,

    // 是否追蹤狀態
    val isFollowed: Boolean,

    // 觀注數
    val attentionCount: Int,

    // 用戶提問回答
    val answersCount: Int,

    // 等級
    val level: Int
)
