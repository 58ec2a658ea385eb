/*
 * Declares the channel block operations in RxJava types: reading the block list in each direction
 * as channel IDs, and blocking or unblocking a channel.
 */
package com.privovio.newsflash.module.usecase.blocklist

import io.reactivex.Completable
import io.reactivex.Single

interface BlocklistUseCase {
    /**
     * 取得自己封鎖別人的清單
     */
    fun getChannelBlockByUser(): Single<List<Long>>

    /**
     * 取得自己被封鎖的清單
     */
    fun getChannelBlockUser(): Single<List<Long>>

    /**
     * 封鎖輔資頻道
     */
    fun blockChannel(channelId: Long): Completable

    /**
     * 解除封鎖輔資頻道
     */
    fun unblockChannel(channelId: Long): Completable
}
