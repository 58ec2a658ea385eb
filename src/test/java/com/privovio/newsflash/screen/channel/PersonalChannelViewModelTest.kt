/*
 * Builds PersonalChannelViewModel, BlacklistViewModel and FollowViewModel from the Koin graph and
 * drives PersonalChannelActivity for signed-in members. The tests cover following and blocking, an
 * error for a channel id that does not exist, and the profile of the app's own channel. They also
 * check the rows of the more-button sheet and, on a small screen, where the header, tabs and pager
 * sit before and after the app bar collapses. Each test calls ScreenSession.start, and tearDown
 * stops Koin and StubServer.
 */
package com.privovio.newsflash.screen.channel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.blacklist.BlacklistViewModel
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.collectEvents
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.channel.action.PersonalChannelActionBottomDialogFragment
import com.privovio.newsflash.screen.follow.FollowViewModel
import com.privovio.newsflash.screen.follow.FollowViewState
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Another member's channel as the app's Koin graph builds PersonalChannelViewModel,
 * BlacklistViewModel and FollowViewModel, over the community server stand-in; and the channel
 * screen's action sheet.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalChannelViewModelTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    /**
     * Each call asks Koin for a new view model with the channel id as its parameter, so a second
     * call loads the channel again from the server.
     */
    private fun channel(channelId: Long): PersonalChannelViewModel =
        GlobalContext.get().get { parametersOf(channelId) }

    @Test
    fun `a followed channel stays followed, and a blocked one is on the blacklist`() {
        ScreenSession.signIn(10004)
        val viewModel = channel(10007)
        // NOT_FOLLOW has to be reached first, so the follow below starts from a loaded state
        // rather than NOT_SET.
        viewModel.state.await { it.followState == FollowState.NOT_FOLLOW }

        viewModel.followChannel()

        viewModel.state.await { it.followState == FollowState.FOLLOWED }
        // A second view model reloads the channel, so FOLLOWED here shows the server kept the
        // follow and not just the first view model's state.
        channel(10007).state.await { it.followState != FollowState.NOT_SET }.let {
            assertEquals(FollowState.FOLLOWED, it.followState)
        }

        // Collecting starts before blockChannel, so a Success event sent while the block runs is
        // not missed.
        val events = viewModel.event.collectEvents()
        viewModel.blockChannel()
        events.awaitFirst { it == PersonalChannelEvent.Block.Success }

        val blacklist: BlacklistViewModel = GlobalContext.get().get()
        blacklist.getBlacklist()
        // The blacklist is fetched fresh and waited on until channel 10007 shows up in it.
        val blocked = blacklist.state.await { list -> list.any { it.channelId == 10007L } }
        assertEquals(ScreenSession.member(10007).get("nickname").asString, blocked.single { it.channelId == 10007L }.name)
    }

    @Test
    fun `the follow list of a channel that does not exist shows the error state`() {
        ScreenSession.signIn(10001)
        // Channel id 1 belongs to no member, so the load must end in Error rather than in a list.
        val viewModel: FollowViewModel = GlobalContext.get().get { parametersOf(1L) }

        // await returns the first state that is no longer Loading, and that state has to be Error.
        assertEquals(FollowViewState.Error, viewModel.state.await { it != FollowViewState.Loading })
    }

    @Test
    fun `the app's own community channel shows its member's level, articles and register date`() {
        ScreenSession.signIn(10001)
        val channelId = PersonalChannelActivity.NEWS_FLASH_CHANNEL_ID
        val member = ScreenSession.member(channelId)
        // The expected article count comes from the same forum articles JSON, counting entries
        // whose author is this channel's id.
        val articles = StubData.json("forum/articles.json")!!.asJsonArray.count { it.asJsonObject.get("author").asLong == channelId }

        // An empty name means the channel has not loaded yet, so the wait is on the name.
        val channel = channel(channelId).state.await { it.channel.name.isNotEmpty() }.channel

        assertEquals(member.get("nickname").asString, channel.name)
        assertEquals(member.get("level").asInt, channel.level)
        // registerTime is in milliseconds and the screen keeps whole seconds, so 1600000000123
        // becomes 1600000000.
        assertEquals(member.get("registerTime").asLong / 1000, channel.registerTimeInSeconds)
        // Guards against a count of zero, which the equality check below would pass without
        // showing anything.
        assertTrue(articles > 0)
        assertEquals(articles, channel.articleCount)
    }

    @Test
    fun `the channel's more button offers blocking another member, and the blacklist on one's own channel`() {
        ScreenSession.signIn(10003)
        // Opens a channel screen and waits for a view that only shows once the channel has loaded.
        // It then taps the header's more button and returns the texts of the visible rows of the
        // action sheet.
        fun rows(channelId: Long, shownOnceLoaded: Int): List<String> {
            val intent = PersonalChannelActivity.createIntent(RuntimeEnvironment.getApplication(), channelId)
            val activity = Robolectric.buildActivity(PersonalChannelActivity::class.java, intent).setup().get()
            awaitNotNull { activity.requireViewById<View>(shownOnceLoaded).takeIf { it.isVisible } }
            // the channel's own more button, not an article row's in the list
            (activity.requireViewById<View>(R.id.app_bar).parent as ViewGroup).children.single { it.id == R.id.more_imageView }.performClick()
            // The sheet is a bottom dialog fragment whose view is created asynchronously, so the
            // wait is for its view, not just the fragment.
            val sheet = awaitNotNull {
                activity.supportFragmentManager.fragments.filterIsInstance<PersonalChannelActionBottomDialogFragment>().firstOrNull()?.view
            }
            // Each visible child is cast to TextView, so a sheet row of any other kind would make
            // the cast fail.
            return (sheet as ViewGroup).children.filter { it.isVisible }.map { (it as TextView).text.toString() }.toList()
        }

        // As member 10003, channel 10002 is another member's: its follow button marks it as loaded
        // and the sheet offers blocking. On one's own channel 10003, the post button marks it as
        // loaded and the sheet offers the blacklist.
        assertEquals(listOf("封鎖", "取消"), rows(10002, R.id.follow_textView))
        assertEquals(listOf("查看封鎖名單", "取消"), rows(10003, R.id.post_floatingActionButton))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun `on a small phone the channel's header and tabs show above its list, which fills the screen below the tabs once the header scrolls away`() {
        ScreenSession.signIn(10003)
        val intent = PersonalChannelActivity.createIntent(RuntimeEnvironment.getApplication(), 10002)
        val activity = Robolectric.buildActivity(PersonalChannelActivity::class.java, intent).setup().get()
        awaitNotNull { activity.requireViewById<View>(R.id.follow_textView).takeIf { it.isVisible } }
        // The decor view's height is the screen height; a 640dp-tall xhdpi screen is 1280 px.
        val screen = activity.window.decorView.height
        val name = activity.requireViewById<View>(R.id.name_textView)
        val tabs = activity.requireViewById<View>(R.id.channel_root_tabLayout)
        val pager = activity.requireViewById<View>(R.id.channel_root_viewPager)
        // getLocationOnScreen fills an [x, y] pair, and index 1 is the y of the view's top edge.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

        // With the header expanded, the name lies fully above the tabs, and the pager starts right
        // under the tabs and runs to or past the bottom of the screen.
        assertTrue(top(name) >= 0 && top(name) + name.height <= top(tabs))
        assertEquals(top(tabs) + tabs.height, top(pager))
        assertTrue(top(pager) < screen && top(pager) + pager.height >= screen)

        // Collapsing without animation moves the layout in one step instead of over frames.
        activity.requireViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, false)
        // Gives the layout pass after the collapse time to run before positions are read.
        settle(100)

        // Once collapsed, the tabs sit at the top of the screen and the pager fills exactly from
        // their bottom to the screen's bottom.
        assertEquals(0, top(tabs))
        assertEquals(tabs.height, top(pager))
        assertEquals(screen, top(pager) + pager.height)
    }
}
