/*
 * Declares channel list access: a Flowable stream of channels, loading more by size, and following
 * or unfollowing by channel ID.
 */
package com.privovio.newsflash.module.usecase.channel

import io.reactivex.Completable
import io.reactivex.Flowable

interface ChannelListUseCase {

    /**
     * 取得所有輔資頻道
     */
    fun getChannel(): Flowable<List<Channel>>

    /**
     * 載入更多
     */
    fun loadMore(size: Int): Completable

    /**
     * 新增頻道追蹤
     */
    fun followChannel(channelId: Long): Completable

    /**
     * 移除頻道追蹤
     */
    fun unfollowChannel(channelId: Long): Completable
}
