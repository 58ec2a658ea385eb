/*
 * Builds NotificationRepositoryImpl over OceanWeb backed by an in-memory ForumServer seeded with
 * five notifications, and passes a BadgeManager whose only effect is to record the last count in
 * badge. Four notifications belong to the signed-in member, only the oldest of them seen, and one
 * belongs to another member. The test checks that the unread count and badge follow the member's
 * unseen notifications and that getNotifies lists newest first and maps an unknown type to
 * Unknown. It also checks that loading that page stores the newest time in NewsFlashPrefs, after
 * which the count is zero and the badge is removed.
 */
package com.privovio.newsflash.module.repository.notification

import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.badge.BadgeManager
import com.privovio.stubdata.MarketData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The unread count is the number of the member's notifications not yet seen; it is shown on the
 * app icon badge, and loading the newest page counts as seeing them all.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    private val server = ForumServer(MarketData.default)
    /**
     * null after removeCount, or before either badge call.
     */
    private var badge: Int? = null
    private val badgeManager = object : BadgeManager {
        override fun applyCount(count: Int) {
            badge = count
        }

        override fun removeCount() {
            badge = null
        }
    }
    private lateinit var repository: NotificationRepositoryImpl

    @Before
    fun setUp() {
        // The first member is the one signed in; the second sends every notification and receives
        // notification 5.
        val (member, other) = server.members.values.take(2)
        // Cleared so that the count rests on the five notifications added below.
        server.notifications.clear()
        // read and seen take the same value, and each articleId is 100 plus the notification id.
        fun add(id: Long, memberId: Long, type: String, time: Long, seen: Boolean) {
            server.notifications += ForumServer.Notification(
                id = id, memberId = memberId, type = type, fromId = other.id, articleId = 100L + id,
                title = "title$id", content = "content$id", time = time, specific = true,
                read = seen, seen = seen
            )
        }
        add(1, member.id, "Follow", 1_780_000_000L, seen = true)
        add(2, member.id, "LikeArticle", 1_780_000_100L, seen = false)
        add(3, member.id, "ReplyArticleNotify", 1_780_000_200L, seen = false)
        // A type the repository does not know, expected to come back as NotifyType.Unknown.
        add(4, member.id, "SomethingNew", 1_780_000_300L, seen = false)
        // Belongs to the other member, so it must not count: unseen notifications 2, 3 and 4 give
        // the 3 asserted below.
        add(5, other.id, "Follow", 1_780_000_400L, seen = false)
        val setting = Setting().apply {
            identityToken = IdentityToken(memberGuid = member.guid, memberId = member.id.toString())
        }
        // NewsFlashPrefs is a shared instance, so the latestSeenNotifyTime this test writes stays
        // for later tests of the run.
        repository = NotificationRepositoryImpl(OceanWeb(setting, server), NewsFlashPrefs.getInstance(), badgeManager)
    }

    @Test
    fun unreadCountComesFromTheMembersUnseenNotifications() {
        assertEquals(3, repository.getUnreadCount().blockingGet())
        assertEquals(3, badge)

        val notifies = repository.getNotifies(0L, 20).blockingGet()
        // Ordered by time, newest first; isNew is true for the unseen notifications 4, 3 and 2 and
        // false for the seen notification 1.
        assertEquals(listOf(4L, 3L, 2L, 1L), notifies.map { it.notifyId })
        assertEquals(listOf(true, true, true, false), notifies.map { it.isNew })
        assertEquals(RepositoryNotify.NotifyType.Unknown, notifies[0].type)
        assertEquals(RepositoryNotify.NotifyType.ReplyArticleNotify, notifies[1].type)
        // The newest time on the page, that of notification 4, is saved as the latest seen.
        assertEquals(1_780_000_300L, NewsFlashPrefs.getInstance().latestSeenNotifyTime)

        // After the page is loaded nothing counts as unseen, and the badge is removed rather than
        // set to 0.
        assertEquals(0, repository.getUnreadCount().blockingGet())
        assertEquals(null, badge)
    }
}
