package com.privovio.newsflash.screen.channellist

import android.os.Parcelable
import com.privovio.newsflash.module.usecase.channel.Request
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in fragment arguments. Each case maps to the use-case Request of the
 * same name, keeping the same channelId.
 */
sealed class ChannelListRequest : Parcelable {

    abstract fun toUseCaseRequest(): Request

    @Parcelize
    data class Following(val channelId: Long) : ChannelListRequest() {
        override fun toUseCaseRequest(): Request =
            Request.Following(channelId)
    }

    @Parcelize
    data class Followed(val channelId: Long) : ChannelListRequest() {
        override fun toUseCaseRequest(): Request =
            Request.Followed(channelId)
    }
}
