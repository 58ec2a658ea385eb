/*
 * Sends follow changes through ChannelRepository and records them in UserModifyRepository; block
 * changes go on to BlocklistUseCase.
 */
package com.privovio.newsflash.module.usecase.channel

import com.privovio.newsflash.module.repository.channel.ChannelRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import io.reactivex.Completable

/**
 * The local follow state is recorded only after the server call completes.
 */
class ChannelOperationUseCaseImpl(
    private val channelRepository: ChannelRepository,
    private val userModifyRepository: UserModifyRepository,
    private val blocklistUseCase: BlocklistUseCase
) : ChannelOperationUseCase {

    override fun followChannel(channelId: Long): Completable {
        // If the call errors, doOnComplete never runs and the recorded state stays as it was.
        return channelRepository.followChannel(channelId)
            .doOnComplete { userModifyRepository.setChannelFollowState(channelId, true) }
    }

    override fun unfollowChannel(channelId: Long): Completable {
        // Recorded as false rather than removed, so the local false overrides a server list that
        // still says followed.
        return channelRepository.unfollowChannel(channelId)
            .doOnComplete { userModifyRepository.setChannelFollowState(channelId, false) }
    }

    /**
     * Blocking records nothing locally and leaves the follow state untouched.
     */
    override fun blockChannel(channelId: Long): Completable {
        return blocklistUseCase.blockChannel(channelId)
    }

    override fun unblockChannel(channelId: Long): Completable {
        return blocklistUseCase.unblockChannel(channelId)
    }
}
