/*
 * Defines the two tabs of the follow screen, each holding a channel id and a count. A tab's title
 * is a fixed label followed by the count, for example Followed(7, 3) gives "追蹤中 3", while logTab
 * keeps only the label. createFragment turns each tab into a ChannelListFragment built from the
 * matching ChannelListRequest for the same channel id.
 */
package com.privovio.newsflash.screen.follow

import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.channellist.ChannelListFragment
import com.privovio.newsflash.screen.channellist.ChannelListRequest

sealed class FollowTab(override val title: String) : ViewPager2Item {
    /**
     * Comes from the data-class hashCode, so tabs with equal channel id and count share an id, and
     * a changed count gives a new id.
     */
    override val id: Long
        get() = hashCode().toLong()

    abstract val logTab: String

    /**
     * @param followingCount 粉絲人數
     */
    data class Following(
        val channelId: Long,
        val followingCount: Int
    ) : FollowTab("粉絲 $followingCount") {

        override val logTab: String
            get() = "粉絲"

        override fun createFragment(): ChannelListFragment {
            return ChannelListFragment.newInstance(ChannelListRequest.Following(channelId))
        }
    }

    /**
     * @param followedCount 追蹤中人數
     */
    data class Followed(
        val channelId: Long,
        val followedCount: Int
    ) : FollowTab("追蹤中 $followedCount") {

        override fun createFragment(): ChannelListFragment {
            return ChannelListFragment.newInstance(ChannelListRequest.Followed(channelId))
        }

        override val logTab: String
            get() = "追蹤中"
    }
}
