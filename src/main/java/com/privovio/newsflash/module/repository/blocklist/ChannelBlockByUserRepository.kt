/*
 * Reads the channels the signed-in member has blocked, and blocks or unblocks a channel by id.
 */
package com.privovio.newsflash.module.repository.blocklist

import io.reactivex.Completable
import io.reactivex.Single

/**
 * 使用者封鎖的頻道
 */
interface ChannelBlockByUserRepository {

    fun getBlocklist(): Single<List<Long>>

    fun blockChannel(channelId: Long): Completable

    fun unblockChannel(channelId: Long): Completable
}
