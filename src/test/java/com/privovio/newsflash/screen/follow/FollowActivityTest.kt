/*
 * Opens FollowActivity for channel 10002 while member 10001 is signed in. The expected numbers
 * come straight from ForumServer.shared's members: the fans are the members whose following list
 * holds the channel, and the following count is the size of the channel's own list. The test waits
 * for the channel's name, then checks both tab titles and that the fans page lists those fans'
 * nicknames in the server's order. tearDown stops Koin and StubServer.
 */
package com.privovio.newsflash.screen.follow

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.channellist.ChannelAdapter
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The followers/following screen as the personal channel opens it, for another member's channel.
 */
@RunWith(RobolectricTestRunner::class)
class FollowActivityTest {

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
    fun `a channel's screen counts its fans and followed channels and lists the fans`() {
        ScreenSession.signIn(10001)
        val channelId = 10002L
        // The members are read while holding ForumServer.shared's monitor, the lock used by any
        // code that synchronizes on that object.
        val (fans, following) = synchronized(ForumServer.shared) {
            val members = ForumServer.shared.members.values
            // The pair holds the fans' nicknames, in the order of the members map, and the number
            // of channels 10002 follows.
            members.filter { channelId in it.following }.map { it.nickname } to members.single { it.id == channelId }.following.size
        }
        val intent = FollowActivity.createIntent(RuntimeEnvironment.getApplication(), channelId)

        val activity = Robolectric.buildActivity(FollowActivity::class.java, intent).setup().get()

        val name = ScreenSession.member(channelId).get("nickname").asString
        // The header's name is waited on until it matches, as a sign that the channel has loaded.
        awaitNotNull { activity.requireViewById<TextView>(R.id.channel_name_textView).text.takeIf { it == name } }
        val tabs = activity.requireViewById<TabLayout>(R.id.follow_tabLayout)
        // Each tab title is a fixed label followed by its count, for example three fans and five
        // followed channels give counts 3 and 5.
        assertEquals(listOf("粉絲 ${fans.size}", "追蹤中 $following"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val fansList = awaitNotNull {
            // ViewPager2 tags each page's fragment with "f" and the page's id.
            activity.supportFragmentManager.findFragmentByTag("f${FollowTab.Following(channelId, fans.size).id}")
                ?.view?.requireViewById<RecyclerView>(R.id.channel_recycler_view)
                ?.adapter?.let { it as ChannelAdapter }?.currentList?.takeIf { it.isNotEmpty() }
        }
        // The list is compared in order, so the screen must list fans in the same order the
        // members map gives them.
        assertEquals(fans, fansList.map { it.name })
    }
}
