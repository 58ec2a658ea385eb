/*
 * Immutable state of the personal channel screen, holding the channel profile, follow state and
 * pager tabs, with defaults so that a blank state can be built before data arrives.
 */
package com.privovio.newsflash.screen.channel

data class PersonalChannelViewState(
    val channel: Channel = Channel(),
    val followState: FollowState = FollowState.NOT_SET,
    val tabs: List<PersonalChannelTab> = emptyList()
) {

    /**
     * Every field defaults to zero, false or an empty string, so Channel() is a blank profile.
     */
    data class Channel(
        val name: String = "",
        val level: Int = 0,
        val image: String = "",
        val articleCount: Int = 0,
        val likeCount: Int = 0,
        val followerCount: Int = 0,
        val followingCount: Int = 0,
        val registerTimeInSeconds: Long = 0,
        val isKol: Boolean = false
    )
}
