/*
 * Sealed hierarchy of one-off outcomes for the personal channel screen, grouped by action (name
 * change, channel loading, follow, unfollow, block), mostly as singleton objects, so a receiver
 * can match exhaustively on the nested sealed classes.
 */
package com.privovio.newsflash.screen.channel

import com.privovio.newsflash.module.usecase.forum.postability.PostAbility

sealed class PersonalChannelEvent {
    sealed class ChangeName : PersonalChannelEvent() {
        object IllegalNewName : ChangeName()
        object ChangeNameFailed : ChangeName()
    }

    sealed class Channel : PersonalChannelEvent() {
        object Failed : Channel()
    }

    sealed class Follow : PersonalChannelEvent() {
        object Success : Follow()
        object Failed : Follow()
    }

    sealed class Unfollow : PersonalChannelEvent() {
        object Success : Unfollow()
        object Failed : Unfollow()
    }

    sealed class Block : PersonalChannelEvent() {
        object Success : Block()
        object Failed : Block()
    }

    /**
     * The only event carrying data: it wraps the PostAbility result of an attempt to post an
     * article.
     */
    data class TryPostArticleResult(
        val postAbility: PostAbility
    ) : PersonalChannelEvent()
}
