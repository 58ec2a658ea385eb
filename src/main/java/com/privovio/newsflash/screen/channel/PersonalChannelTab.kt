/*
 * Defines the pages of the personal channel pager as ViewPager2Item entries. Each page builds a
 * ForumFragment with a list type, tag display turned on and an empty-list layout. The companion
 * picks the pages: the user's own channel gets Article and Bookmark, any other channel gets only
 * Article. Titles come from the constructor argument, and ids come from hashCode.
 */
package com.privovio.newsflash.screen.channel

import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.module.viewpager.ViewPager2Item
import com.privovio.newsflash.screen.forum.list.ForumFragment
import com.privovio.newsflash.screen.forum.list.ForumListType

sealed class PersonalChannelTab constructor(
    private val _title: String
) : ViewPager2Item {

    data class Article(
        val channelId: Long,
        val isUserChannel: Boolean
    ) : PersonalChannelTab("動態牆") {
        override fun createFragment(): Fragment = ForumFragment.newInstance(
            from = "個人頁"
        ).apply {
            setForumListType(ForumListType.Latest.Channel(channelId))
            setShowTags(true)
            // The empty layout depends on ownership: the own-channel variant when isUserChannel is
            // true, otherwise the variant for others' channels.
            setEmptyListLayoutResource(if (isUserChannel) {
                R.layout.layout_no_article_my_channel
            } else {
                R.layout.layout_no_article_others_channel
            })
        }
    }

    /**
     * Singleton with no channel id, because its list type is ForumListType.Latest.Bookmark rather
     * than a per-channel list.
     */
    object Bookmark : PersonalChannelTab("收藏文章") {
        override fun createFragment(): Fragment = ForumFragment.newInstance(
            from = "個人頁"
        ).apply {
            setForumListType(ForumListType.Latest.Bookmark)
            setShowTags(true)
            setEmptyListLayoutResource(R.layout.layout_no_article_bookmark)
        }
    }

    override val title: String
        get() = _title

    /**
     * Derived from hashCode. Article, a data class, hashes channelId and isUserChannel, so
     * Article(5, true) built twice yields the same id. Bookmark, an object, uses its own identity
     * hash.
     */
    override val id: Long
        get() = hashCode().toLong()

    companion object {
        fun getPersonalChannelTabs(
            channelId: Long,
            isUserChannel: Boolean
        ): List<PersonalChannelTab> {
            // The same flag both chooses the tab count and is passed into Article, where it
            // selects the empty layout.
            return if (isUserChannel) {
                listOf(
                    Article(channelId, isUserChannel),
                    Bookmark
                )
            } else {
                listOf(Article(channelId, isUserChannel))
            }
        }
    }
}
