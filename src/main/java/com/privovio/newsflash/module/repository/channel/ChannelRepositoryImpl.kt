/*
 * Loads pages of channels from the MobileOcean web service, either the ones a channel follows
 * (Followed) or the ones following it (Following), and converts them into Channel lists. It also
 * sends follow and leave requests. Reads go through the getData method inherited from
 * BaseRepository, which this class supplies with cache-key, cache read/write and service-fetch
 * hooks. Cache keys include the current user's guid, so cached pages are not shared between users.
 */
package com.privovio.newsflash.module.repository.channel

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.common.channel.NeedInfo
import com.privovio.backend2.mobileocean.service.api.getattentionchannel.GetAttentionChannelResponse
import com.privovio.backend2.mobileocean.service.api.getfanschannel.GetFansChannelResponse
import com.privovio.newsflash.internal.RequestFailedException
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.md5
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import java.nio.ByteBuffer

/**
 * Implementation of ChannelRepository
 *
 */
internal class ChannelRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<Request, List<Channel>>(),
    ChannelRepository {

    override fun getChannel(request: Request): Single<List<Channel>> {
        return getData(request)
    }

    /**
     * Followed maps to getAttentionChannel and Following to getFansChannel, paged by skipCount and
     * fetchCount. rxSingle runs the suspending call, and getOrThrow turns a failed result into an
     * error of the Single.
     */
    override fun getDataFromService(param: Request): Single<List<Channel>?> {
        return when (param) {
            is Request.Followed -> rxSingle {
                mobileOceanWeb.getAttentionChannel(param.channelId, skip = param.skipCount, take = param.fetchCount, needInfo = NeedInfo.All).getOrThrow()
            }.map { it.attentionChannelsToChannels() }
            is Request.Following -> rxSingle {
                mobileOceanWeb.getFansChannel(param.channelId, skip = param.skipCount, take = param.fetchCount, needInfo = NeedInfo.All).getOrThrow()
            }.map { it.fansChannelsToChannels() }
        }
    }

    /**
     * Entries without a channelId are dropped, and other missing fields default to an empty
     * string, zero or false. A response with a null channel list yields null rather than an empty
     * list.
     */
    private fun GetAttentionChannelResponse.attentionChannelsToChannels(): List<Channel>? {
        return this.channels?.mapNotNull { attentionChannel ->
            val channelId = attentionChannel.channelId ?: return@mapNotNull null
            Channel(
                channelId = channelId,
                name = attentionChannel.channelName ?: "",
                description = attentionChannel.description ?: "",
                cover = attentionChannel.image ?: "",
                fans = attentionChannel.fansCount ?: 0,
                like = attentionChannel.likeCount ?: 0,
                feeds = attentionChannel.articleCount ?: 0,
                isFollowing = attentionChannel.isFollowed ?: false,
                attentionCount = attentionChannel.attentionCount ?: 0,
                answersCount = attentionChannel.answersCount ?: 0,
                level = attentionChannel.levelInfo?.currentLevel ?: 0
            )
        }
    }

    /**
     * Mirrors attentionChannelsToChannels field for field, so a change to Channel's fields has to
     * be made in both.
     */
    private fun GetFansChannelResponse.fansChannelsToChannels(): List<Channel>? {
        return this.channels?.mapNotNull { fansChannel ->
            val channelId = fansChannel.channelId ?: return@mapNotNull null
            Channel(
                channelId = channelId,
                name = fansChannel.channelName ?: "",
                description = fansChannel.description ?: "",
                cover = fansChannel.image ?: "",
                fans = fansChannel.fansCount ?: 0,
                like = fansChannel.likeCount ?: 0,
                feeds = fansChannel.articleCount ?: 0,
                isFollowing = fansChannel.isFollowed ?: false,
                attentionCount = fansChannel.attentionCount ?: 0,
                answersCount = fansChannel.answersCount ?: 0,
                level = fansChannel.levelInfo?.currentLevel ?: 0
            )
        }
    }

    /**
     * The digest covers the request's class name, its hashCode and the user guid, so each user,
     * page and request type gets its own entry. The hashCode is written as 4 big-endian bytes at
     * the start of a 32-byte buffer; hashCode 5, for example, gives 00 00 00 05 followed by 28
     * zero bytes.
     */
    override fun getCacheKey(param: Request): String {
        val md5 = md5 {
            update(param::class.java.name.toByteArray())
            update(ByteBuffer.allocate(32).putInt(param.hashCode()).array())
            update(user.guid.toByteArray())
        }

        // Wraps the same digest in a different CacheKey per request type.
        return when (param) {
            is Request.Followed -> CacheKey.FollowedChannel.getCacheKey(md5)
            is Request.Following -> CacheKey.FollowingChannel.getCacheKey(md5)
        }
    }

    override fun setCacheData(cacheKey: String, data: List<Channel>) {
        // ListOf carries Channel as the element type, so the list can be read back with its
        // element type.
        cacheSource.putExpirable(cacheKey, data, ListOf(Channel::class.java))
    }

    override fun getCachedData(cacheKey: String): List<Channel>? {
        return cacheSource.getExpirable(cacheKey, ListOf(Channel::class.java))
    }

    /**
     * Completes only when isSuccess is exactly true. A false or null isSuccess gives
     * RequestFailedException, and a transport failure propagates from getOrThrow as the error.
     */
    override fun followChannel(channelId: Long): Completable {
        return rxSingle {
            mobileOceanWeb.followChannel(channelId).getOrThrow()
        }.flatMapCompletable { followResponse ->
            if (followResponse.isSuccess == true) {
                Completable.complete()
            }
            else {
                Completable.error(RequestFailedException())
            }
        }
    }

    override fun unfollowChannel(channelId: Long): Completable {
        // Uses the same success rule as followChannel, but calls leaveChannel.
        return rxSingle {
            mobileOceanWeb.leaveChannel(channelId).getOrThrow()
        }.flatMapCompletable { leaveChannelResponse->
            if (leaveChannelResponse.isSuccess == true) {
                Completable.complete()
            }
            else {
                Completable.error(RequestFailedException())
            }
        }
    }
}
