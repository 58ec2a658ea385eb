/*
 * Implements BlocklistUseCase by passing each call straight to one of two repositories, with no
 * added logic or threading. The user's own block list, blocking and unblocking go to the
 * block-by-user repository; only the blocked-by-others list reads the second one.
 */
package com.privovio.newsflash.module.usecase.blocklist

import com.privovio.newsflash.module.repository.blocklist.ChannelBlockByUserRepository
import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository
import io.reactivex.Completable
import io.reactivex.Single

class BlocklistUseCaseImpl(
    private val blockByUserRepository: ChannelBlockByUserRepository,
    private val blockUserRepository: ChannelBlockUserRepository
) : BlocklistUseCase {

    override fun getChannelBlockByUser(): Single<List<Long>> {
        return blockByUserRepository.getBlocklist()
    }

    override fun getChannelBlockUser(): Single<List<Long>> {
        return blockUserRepository.getBlocklist()
    }

    override fun blockChannel(channelId: Long): Completable {
        return blockByUserRepository.blockChannel(channelId)
    }

    override fun unblockChannel(channelId: Long): Completable {
        return blockByUserRepository.unblockChannel(channelId)
    }
}
