/*
 * Counts the member's unseen notifications on ForumServer.shared, opens MainActivity, and expects
 * a BadgeDrawable with that number attached to the notification icon. Clicking the icon must start
 * NotificationConsoleActivity. The badge lives in the view's overlay, which is read through
 * reflection.
 */
package com.privovio.newsflash.screen.main

import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.notificationconsole.NotificationConsoleActivity
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification icon of the main screen: it carries the number of the member's unread
 * notifications, and opens the notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class UnreadBadgeTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `the notification icon shows the unread count and opens the notification settings`() {
        // The expected count covers only notifications of the session's member that are not yet
        // seen.
        val unread = ForumServer.shared.notifications
            .count { it.memberId == ScreenSession.MEMBER_ID.toLong() && !it.seen }
        // Requires at least one, so the badge check below cannot pass with an empty count.
        assertTrue(unread > 0)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val icon = main.requireViewById<View>(R.id.notification_imageView)
        // Waits until a BadgeDrawable appears among the icon's overlay drawables.
        val badge = awaitNotNull { overlayDrawables(icon).filterIsInstance<BadgeDrawable>().firstOrNull() }
        assertEquals(unread, badge.number)

        icon.performClick()
        // Drains every recorded start until null, then looks for the notification screen among
        // them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.any { it.component!!.className == NotificationConsoleActivity::class.java.name })
    }

    /** The drawables laid over [view] (where a badge is attached). */
    private fun overlayDrawables(view: View): List<Drawable> {
        val overlay = view.overlay
        // Reads the private fields mOverlayViewGroup and mDrawables through reflection; if either
        // field is missing, getDeclaredField throws NoSuchFieldException.
        val group = overlay.javaClass.getDeclaredField("mOverlayViewGroup").apply { isAccessible = true }.get(overlay)
        val drawables = group.javaClass.getDeclaredField("mDrawables").apply { isAccessible = true }.get(group)
        // The cast is unchecked, and a null list becomes an empty one, so the wait keeps polling.
        @Suppress("UNCHECKED_CAST")
        return (drawables as List<Drawable>?).orEmpty()
    }
}
