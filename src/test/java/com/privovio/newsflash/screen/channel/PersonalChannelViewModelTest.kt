package com.privovio.newsflash.screen.channel

import com.privovio.newsflash.screen.blacklist.BlacklistViewModel
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
import com.privovio.newsflash.screen.ScreenSession.collectEvents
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
import org.robolectric.RobolectricTestRunner

/**
 * Another member's channel as the app's Koin graph builds PersonalChannelViewModel and
 * BlacklistViewModel, over the community server stand-in.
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

    private fun channel(channelId: Long): PersonalChannelViewModel =
        GlobalContext.get().get { parametersOf(channelId) }

    @Test
    fun `a followed channel stays followed, and a blocked one is on the blacklist`() {
        ScreenSession.signIn(10004)
        val viewModel = channel(10007)
        viewModel.state.await { it.followState == FollowState.NOT_FOLLOW }

        viewModel.followChannel()

        viewModel.state.await { it.followState == FollowState.FOLLOWED }
        channel(10007).state.await { it.followState != FollowState.NOT_SET }.let {
            assertEquals(FollowState.FOLLOWED, it.followState)
        }

        val events = viewModel.event.collectEvents()
        viewModel.blockChannel()
        events.awaitFirst { it == PersonalChannelEvent.Block.Success }

        val blacklist: BlacklistViewModel = GlobalContext.get().get()
        blacklist.getBlacklist()
        val blocked = blacklist.state.await { list -> list.any { it.channelId == 10007L } }
        assertEquals(ScreenSession.member(10007).get("nickname").asString, blocked.single { it.channelId == 10007L }.name)
    }

    @Test
    fun `the app's own community channel shows its member's level, articles and register date`() {
        ScreenSession.signIn(10001)
        val channelId = PersonalChannelActivity.NEWS_FLASH_CHANNEL_ID
        val member = ScreenSession.member(channelId)
        val articles = StubData.json("forum/articles.json")!!.asJsonArray.count { it.asJsonObject.get("author").asLong == channelId }

        val channel = channel(channelId).state.await { it.channel.name.isNotEmpty() }.channel

        assertEquals(member.get("nickname").asString, channel.name)
        assertEquals(member.get("level").asInt, channel.level)
        assertEquals(member.get("registerTime").asLong / 1000, channel.registerTimeInSeconds)
        assertTrue(articles > 0)
        assertEquals(articles, channel.articleCount)
    }
}
