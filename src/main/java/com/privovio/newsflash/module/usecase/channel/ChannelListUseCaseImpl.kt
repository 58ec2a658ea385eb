/*
 * Pages the channels that a channel follows or is followed by, overlays the locally recorded
 * follow state, and keeps the accumulated list in a BehaviorProcessor. getChannel starts the first
 * load only while nothing is held, loadMore appends pages, and follow or unfollow patches the held
 * list after the server call.
 */
package com.privovio.newsflash.module.usecase.channel

import com.privovio.newsflash.module.repository.channel.ChannelRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import com.privovio.newsflash.module.repository.channel.Request as RepositoryRequest

/**
 * Keeps the pages loaded so far for one request; every change emits the whole list again.
 */
class ChannelListUseCaseImpl(
    private val request: Request,
    private val channelRepository: ChannelRepository,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val userModifyRepository: UserModifyRepository
) : ChannelListUseCase {

    private companion object {
        /**
         * Size of the page getChannel loads while the list is still empty.
         */
        const val FIRST_PAGE_SIZE = 50
    }

    /**
     * Holds the list loaded so far. hasValue tells whether the first page has arrived, and a slow
     * subscriber gets only the latest list.
     */
    private val channels = BehaviorProcessor.create<List<Channel>>()

    /**
     * The first subscriber also loads the first page; later pages come from [loadMore].
     */
    override fun getChannel(): Flowable<List<Channel>> = channels.onBackpressureLatest()
        .mergeWith(Completable.defer { if (channels.hasValue()) Completable.complete() else loadMore(FIRST_PAGE_SIZE).onErrorComplete() })

    override fun loadMore(size: Int): Completable {
        // Passed as the already-loaded count: 50 held channels pass 50 along with the new size.
        val loaded = channels.value.orEmpty()
        val repositoryRequest = when (request) {
            is Request.Following -> RepositoryRequest.Following(request.channelId, size, loaded.size)
            is Request.Followed -> RepositoryRequest.Followed(request.channelId, size, loaded.size)
        }
        // The page is appended to the list held when it arrives, not the one read above; a failed
        // load leaves the list as it was.
        return channelRepository.getChannel(repositoryRequest)
            .map { page ->
                val followState = userModifyRepository.getModifyData().channelFollowState
                // A locally recorded follow state wins over the server's isFollowing, so a recent
                // follow still shows.
                page.map {
                    Channel(
                        channelId = it.channelId,
                        channelName = it.name,
                        description = it.description,
                        image = it.cover,
                        fansCount = it.fans,
                        likeCount = it.like,
                        articleCount = it.feeds,
                        isFollowed = followState[it.channelId] ?: it.isFollowing,
                        attentionCount = it.attentionCount,
                        answersCount = it.answersCount,
                        level = it.level
                    )
                }
            }
            .doOnSuccess { page -> channels.offer(channels.value.orEmpty() + page) }
            .ignoreElement()
    }

    override fun followChannel(channelId: Long): Completable {
        return channelOperationUseCase.followChannel(channelId)
            .doOnComplete { updateFollowState(channelId, true) }
    }

    override fun unfollowChannel(channelId: Long): Completable {
        return channelOperationUseCase.unfollowChannel(channelId)
            .doOnComplete { updateFollowState(channelId, false) }
    }

    private fun updateFollowState(channelId: Long, isFollowed: Boolean) {
        // Nothing loaded yet means there is nothing to patch.
        val current = channels.value ?: return
        // Every entry with the id is copied with the new flag, and the whole list is emitted
        // again.
        channels.offer(current.map {
            if (it.channelId == channelId) it.copy(isFollowed = isFollowed) else it
        })
    }
}
