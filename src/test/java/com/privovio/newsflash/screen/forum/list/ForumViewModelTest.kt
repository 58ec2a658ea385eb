/*
 * Drives ForumViewModel, fetched through ScreenSession, over a stock's feed. It checks the listed
 * posts against StubData's JSON and ForumServer's shared state, covering filtering, posting,
 * likes, bookmarks, reports, deletion and a guest's refusal. Most tests sign a member in and call
 * openStock, which sets the list type and blocks in listed until a finished state arrives. They
 * then act on the view model and wait on its state or on events collected from it beforehand.
 * setUp must run before any ScreenSession.get call, and tearDown clears Koin and the StubServer
 * after each test. The last test drives QuestionArticleViewHolder directly, without the view
 * model.
 */
package com.privovio.newsflash.screen.forum.list

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityGroup
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
import com.privovio.newsflash.screen.ScreenSession.collectEvents
import com.privovio.newsflash.screen.forum.list.viewholder.ForumListEvent
import com.privovio.newsflash.screen.forum.list.viewholder.QuestionArticleViewHolder
import com.privovio.newsflash.screen.forum.list.viewstate.ForumEvent
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        // Must come first: the next line fetches ForumFilterUseCase through ScreenSession, and
        // blockingAwait makes the setting complete before any feed is loaded.
        ScreenSession.start()
        // The authors' phone filter (on by default) stays off unless a test turns it on.
        ScreenSession.get<ForumFilterUseCase>().setIsFilterNonBindPhoneAuthor(false).blockingAwait()
    }

    @After
    fun tearDown() {
        // Koin's context is global, so it is stopped after every test together with the server,
        // and no test sees another's graph or data.
        stopKoin()
        StubServer.stop()
    }

    private fun forumViewModel(): ForumViewModel = ScreenSession.get()

    /**
     * Waits for a state whose workingState is Finished and keeps only article rows, dropping other
     * rows such as RelatedStock, so callers compare plain Article lists.
     */
    private fun ForumViewModel.listed(): List<Article> =
        state.await { it.workingState == WorkingState.Finished }.forumList
            .filterIsInstance<ForumListItem.Article>()
            .map { it.article }

    /**
     * showInput is true here, as the feed opens with its input shown; the result is the articles
     * of the first finished state.
     */
    private fun ForumViewModel.openStock(stockId: String, stockName: String): List<Article> {
        setForumListType(ForumListType.Latest.Stock(stockId = stockId, stockName = stockName, showInput = true))
        return listed()
    }

    /**
     * Waits in two steps: first for CreateArticleSuccess, then for a finished state whose list
     * holds an article with exactly this content, which it returns. The event alone does not mean
     * the list has reloaded. The caller must collect events before calling, or the success event
     * can be missed.
     */
    private fun ForumViewModel.post(content: String, events: List<ForumEvent>): Article {
        createArticle(content)
        events.awaitFirst { it == ForumEvent.CreateArticleSuccess }
        return state.await { state ->
            state.workingState == WorkingState.Finished &&
                state.forumList.any { (it as? ForumListItem.Article)?.article?.content == content }
        }.forumList.filterIsInstance<ForumListItem.Article>().map { it.article }.first { it.content == content }
    }

    @Test
    fun `a stock's feed lists the data's posts on that stock, newest first, without blocked authors, and related stocks`() {
        ScreenSession.signIn(10001)
        // Member 10001's blocking list in the stub member data decides which authors the feed must
        // hide.
        val blocked = ScreenSession.member(10001).getAsJsonArray("blocking").map { it.asLong }
        val articles = StubData.json("forum/articles.json")!!.asJsonArray.map { it.asJsonObject }
        // Expected ids are the articles tagged 2330, minus blocked authors, with the highest id
        // first. For example, ids 3, 7 and 5 with 7's author blocked give [5, 3].
        val expected = articles
            .filter { article -> article.getAsJsonArray("stockTags").any { it.asString == "2330" } }
            .filter { it.get("author").asLong !in blocked }
            .map { it.get("id").asLong }
            .sortedDescending()

        val viewModel = forumViewModel()
        val listed = viewModel.openStock("2330", "台積電")

        // Listed ids are cut down to the expected ones before comparing. The assertion therefore
        // checks that every expected post is there, in that order, while other rows in the feed do
        // not fail it.
        assertEquals(expected, listed.map { it.articleId }.filter { it in expected })
        // expected.last() is the lowest id, the oldest tagged post; its text must match the stub
        // JSON unchanged.
        val first = articles.single { it.get("id").asLong == expected.last() }
        assertEquals(first.get("content").asString, listed.single { it.articleId == expected.last() }.content)
        val names = StubData.json("stocks.json")!!.asJsonArray.associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }
        // state.value can be read directly, since openStock already waited for a finished state;
        // single() requires exactly one RelatedStock row.
        val related = viewModel.state.value!!.forumList.filterIsInstance<ForumListItem.RelatedStock>().single().relatedStocks
        // The related stocks must exclude the stock being viewed, and each must show the name
        // stocks.json gives its id.
        assertTrue(related.isNotEmpty() && related.none { it.id == "2330" })
        related.forEach { assertEquals(names[it.id], it.name) }
    }

    @Test
    fun `the phone filter drops authors without a bound phone, but not the member's own posts`() {
        // An author whose stub record has no bound phone; the assertion below pins that as a
        // precondition.
        val noPhone = 10005L
        assertEquals("", ScreenSession.member(noPhone).get("cellphone").asString)
        ScreenSession.signIn(10001)
        val viewModel = forumViewModel()
        // Loaded with the filter off, as setUp leaves it, so this author's posts must be present
        // for their later removal to mean anything.
        val unfiltered = viewModel.openStock("6488", "環球晶")
        assertTrue(unfiltered.any { it.author.channelId == noPhone })

        ScreenSession.get<ForumFilterUseCase>().setIsFilterNonBindPhoneAuthor(true).blockingAwait()
        // The reload after the setting changes makes the view model load again with the filter on.
        viewModel.refreshContent(showLoading = true)

        // The filtered feed must equal the unfiltered one, in the same order, minus only this
        // author's posts.
        val expected = unfiltered.filter { it.author.channelId != noPhone }.map { it.articleId }
        assertEquals(expected, viewModel.listed().map { it.articleId })
        ScreenSession.signIn(noPhone)
        // Signed in as the phone-less author, the feed must still show that author's own posts,
        // marked isFromUser.
        assertTrue(forumViewModel().openStock("6488", "環球晶").any { it.author.channelId == noPhone && it.isFromUser })
    }

    @Test
    fun `a posted article is listed first in its stock's feed`() {
        ScreenSession.signIn(10004)
        val viewModel = forumViewModel()
        viewModel.openStock("2454", "聯發科")

        // collectEvents() is evaluated as an argument before post runs createArticle, so the
        // success event is already being collected.
        val posted = viewModel.post("聯發科天璣新品出貨，營收看俏", viewModel.event.collectEvents())

        // The whole Article is compared, so the first article row must be exactly the one post
        // returned, ahead of every seeded post.
        assertEquals(posted, viewModel.state.value!!.forumList.filterIsInstance<ForumListItem.Article>().first().article)
        assertTrue(posted.isFromUser)
    }

    @Test
    fun `a like is counted once, on the list and on the server`() {
        ScreenSession.signIn(10001)
        val viewModel = forumViewModel()
        // The target is an article not yet liked, so one counted like raises its count by exactly
        // one.
        val target = viewModel.openStock("2330", "台積電").first { !it.isLiked }

        // Two clicks in a row: the assertions below expect the article still liked and its count
        // up by one, so the second click must neither add a like nor undo the first.
        viewModel.clickLike(target.articleId)
        viewModel.clickLike(target.articleId)

        // Read from state.value without waiting, so the change must already show in the list when
        // clickLike returns.
        val liked = viewModel.state.value!!.forumList.filterIsInstance<ForumListItem.Article>()
            .single { it.article.articleId == target.articleId }.article
        assertTrue(liked.isLiked)
        assertEquals(target.likeCount + 1, liked.likeCount)
        // The like reaches the server in the background; reload until it shows there (10 s at most).
        val deadline = System.currentTimeMillis() + 10_000
        var reloaded: Article
        // At least one reload runs. The loop stops once the count matches or the deadline passes,
        // and the assertion after it turns a timeout into a failure.
        do {
            viewModel.refreshContent(showLoading = true)
            reloaded = viewModel.listed().single { it.articleId == target.articleId }
        } while (reloaded.likeCount != target.likeCount + 1 && System.currentTimeMillis() < deadline)
        assertEquals(target.likeCount + 1, reloaded.likeCount)
    }

    @Test
    fun `a bookmarked article is marked and listed first among the bookmarks`() {
        ScreenSession.signIn(10003)
        val viewModel = forumViewModel()
        val target = viewModel.openStock("2330", "台積電").first { !it.isBookmark }
        // Collected before bookmark is called, so the confirmation toast cannot be missed.
        val events = viewModel.event.collectEvents()

        viewModel.bookmark(target.articleId)

        events.awaitFirst { it == ForumEvent.Toast("已收藏至個人頁") }
        // The toast comes first; only then is the flag checked on the current list.
        assertTrue(viewModel.listed().single { it.articleId == target.articleId }.isBookmark)
        // A second view model on the Bookmark list; its first entry must be the new bookmark, so
        // the most recent bookmark is listed first.
        val bookmarks = forumViewModel().apply { setForumListType(ForumListType.Latest.Bookmark) }.listed()
        assertEquals(target.articleId, bookmarks.first().articleId)
        assertTrue(bookmarks.first().isBookmark)
    }

    @Test
    fun `a report is sent with the reason picked`() {
        ScreenSession.signIn(10004)
        val viewModel = forumViewModel()
        // An article by someone other than the signed-in member is picked to be reported.
        val target = viewModel.openStock("2603", "長榮").first { !it.isFromUser }
        val events = viewModel.event.collectEvents()

        viewModel.reportArticle(target.articleId, "垃圾廣告")

        events.awaitFirst { it == ForumEvent.Toast("檢舉文章成功") }
        // Reads the stored report straight from the server's state while holding its lock. reports
        // is keyed by the reporter's id, here 10004, and holds the reason sent.
        assertEquals("垃圾廣告", synchronized(ForumServer.shared) { ForumServer.shared.articles.getValue(target.articleId).reports[10004L] })
    }

    @Test
    fun `an own article, once deleted, leaves the feed and stays gone after a reload`() {
        ScreenSession.signIn(10006)
        val viewModel = forumViewModel()
        viewModel.openStock("2412", "中華電")
        val events = viewModel.event.collectEvents()
        // Posting first makes the article to delete the member's own.
        val posted = viewModel.post("中華電資費調整，營收穩定", events)

        viewModel.deleteArticle(posted.articleId)

        events.awaitFirst { it == ForumEvent.Toast("刪除文章成功") }
        // After the toast, the post must be gone from the current list.
        assertFalse(viewModel.listed().any { it.articleId == posted.articleId })
        // A reload shows that the server also dropped the post, not just the local list.
        viewModel.refreshContent(showLoading = true)
        assertFalse(viewModel.listed().any { it.articleId == posted.articleId })
    }

    @Test
    fun `a guest is refused posting and shown the registration dialog`() {
        ScreenSession.signIn(10005, isGuest = true)
        val viewModel = forumViewModel()
        viewModel.openStock("2330", "台積電")
        val events = viewModel.event.collectEvents()

        // The refusal arrives as a TryPostActionResult event carrying the result and an action,
        // not as state.
        viewModel.tryInputText()

        val refused = events.awaitFirst { it is ForumEvent.TryPostActionResult } as ForumEvent.TryPostActionResult
        assertFalse(refused.result.canPost)
        assertEquals(PostAbilityGroup.Guest, refused.result.group)
        // A real activity is needed because the refusal's action shows its dialog on one.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        refused.action.redirectCannotPostDialog(activity, refused.result.group)
        // Runs the main looper's queued work, so the dialog has been shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `a tap on a question row's bookmark area bookmarks it and one on its answer area opens it`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The holder is built on an activity-backed FrameLayout, and its events are caught through
        // eventSender alone.
        val holder = QuestionArticleViewHolder(FrameLayout(activity))
        val events = mutableListOf<ForumListEvent>()
        holder.eventSender = { events += it }

        holder.itemView.requireViewById<View>(R.id.bookmark_constraintLayout).performClick()
        holder.itemView.requireViewById<View>(R.id.answer_constraintLayout).performClick()

        // Events arrive in click order. The bookmark area sends BookmarkArticle, and the answer
        // area opens the question's full content with From.Comment.
        assertEquals(
            listOf(ForumListEvent.BookmarkArticle, ForumListEvent.ViewFullContent.Question(ForumListEvent.ViewFullContent.From.Comment)),
            events
        )
    }
}
