package com.privovio.newsflash.screen.forum.list

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityGroup
import com.privovio.newsflash.screen.forum.ForumSession
import com.privovio.newsflash.screen.forum.ForumSession.await
import com.privovio.newsflash.screen.forum.ForumSession.awaitFirst
import com.privovio.newsflash.screen.forum.ForumSession.collectEvents
import com.privovio.newsflash.screen.forum.list.viewstate.ForumEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A stock's forum as the app's Koin graph builds ForumViewModel, over the community server
 * stand-in seeded from stubs/data/forum.
 */
@RunWith(RobolectricTestRunner::class)
class ForumViewModelTest {

    @Before
    fun setUp() {
        ForumSession.startServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun forumViewModel(): ForumViewModel = GlobalContext.get().get()

    private fun ForumViewModel.openStock(stockId: String, stockName: String): List<Article> {
        setForumListType(ForumListType.Latest.Stock(stockId = stockId, stockName = stockName, showInput = true))
        return state.await { it.workingState == WorkingState.Finished }.forumList
            .filterIsInstance<ForumListItem.Article>()
            .map { it.article }
    }

    @Test
    fun `a stock's feed lists the data's posts on that stock, newest first, without blocked authors`() {
        ForumSession.signIn(10001)
        val blocked = ForumSession.member(10001).getAsJsonArray("blocking").map { it.asLong }
        val expected = ForumSession.articles()
            .filter { article -> article.getAsJsonArray("stockTags").any { it.asString == "2330" } }
            .filter { it.get("author").asLong !in blocked }
            .map { it.get("id").asLong }
            .sortedDescending()

        val listed = forumViewModel().openStock("2330", "台積電")

        assertEquals(expected, listed.map { it.articleId }.filter { it in expected })
        val first = ForumSession.articles().single { it.get("id").asLong == expected.last() }
        assertEquals(first.get("content").asString, listed.single { it.articleId == expected.last() }.content)
    }

    @Test
    fun `a posted article is listed first in its stock's feed`() {
        ForumSession.signIn(10004)
        val viewModel = forumViewModel()
        viewModel.openStock("2454", "聯發科")
        val events = viewModel.event.collectEvents()

        viewModel.createArticle("聯發科天璣新品出貨，營收看俏")

        events.awaitFirst { it == ForumEvent.CreateArticleSuccess }
        val listed = viewModel.state.await { state ->
            state.workingState == WorkingState.Finished &&
                state.forumList.any { (it as? ForumListItem.Article)?.article?.content == "聯發科天璣新品出貨，營收看俏" }
        }.forumList.filterIsInstance<ForumListItem.Article>().map { it.article }
        assertEquals("聯發科天璣新品出貨，營收看俏", listed.first().content)
        assertTrue(listed.first().isFromUser)
    }

    @Test
    fun `a like is counted once, on the list and on the server`() {
        ForumSession.signIn(10001)
        val viewModel = forumViewModel()
        val target = viewModel.openStock("2330", "台積電").first { !it.isLiked }

        viewModel.clickLike(target.articleId)
        viewModel.clickLike(target.articleId)

        val liked = viewModel.state.value!!.forumList.filterIsInstance<ForumListItem.Article>()
            .single { it.article.articleId == target.articleId }.article
        assertTrue(liked.isLiked)
        assertEquals(target.likeCount + 1, liked.likeCount)
        // The like reaches the server in the background; reload until it shows there (10 s at most).
        val deadline = System.currentTimeMillis() + 10_000
        var reloaded: Article
        do {
            viewModel.refreshContent(showLoading = true)
            reloaded = viewModel.state.await { it.workingState == WorkingState.Finished }.forumList
                .filterIsInstance<ForumListItem.Article>().single { it.article.articleId == target.articleId }.article
        } while (reloaded.likeCount != target.likeCount + 1 && System.currentTimeMillis() < deadline)
        assertEquals(target.likeCount + 1, reloaded.likeCount)
    }

    @Test
    fun `a guest is refused posting and shown the registration dialog`() {
        ForumSession.signIn(10005, isGuest = true)
        val viewModel = forumViewModel()
        viewModel.openStock("2330", "台積電")
        val events = viewModel.event.collectEvents()

        viewModel.tryInputText()

        val refused = events.awaitFirst { it is ForumEvent.TryPostActionResult } as ForumEvent.TryPostActionResult
        assertFalse(refused.result.canPost)
        assertEquals(PostAbilityGroup.Guest, refused.result.group)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        refused.action.redirectCannotPostDialog(activity, refused.result.group)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
