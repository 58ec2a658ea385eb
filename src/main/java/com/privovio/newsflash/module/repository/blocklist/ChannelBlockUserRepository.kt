/*
 * Reads the ids of channels that have blocked the signed-in member.
 */
package com.privovio.newsflash.module.repository.blocklist

import io.reactivex.Single

/**
 * 封鎖了使用者的頻道
 */
interface ChannelBlockUserRepository {

    fun getBlocklist(): Single<List<Long>>
}
