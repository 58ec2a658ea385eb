/*
 * Completables for following, unfollowing, blocking and unblocking a channel by its id.
 */
package com.privovio.newsflash.module.usecase.channel

import io.reactivex.Completable

/**
 * 對頻道的操作：追蹤、取消追蹤、封鎖、解除封鎖
 */
interface ChannelOperationUseCase {

    fun followChannel(channelId: Long): Completable

    fun unfollowChannel(channelId: Long): Completable

    fun blockChannel(channelId: Long): Completable

    fun unblockChannel(channelId: Long): Completable
}
