/*
 * Lists channels for a request and follows or unfollows a channel by id, exposed as Rx Single and
 * Completable calls.
 */
package com.privovio.newsflash.module.repository.channel

import io.reactivex.Completable
import io.reactivex.Single

/**
 * 頻道(追蹤中、粉絲)清單與追蹤操作
 */
interface ChannelRepository {

    fun getChannel(request: Request): Single<List<Channel>>

    fun followChannel(channelId: Long): Completable

    fun unfollowChannel(channelId: Long): Completable
}
