/*
 * Builds ArticleViewModel from the Koin graph for articles 50001 and 50005 and drives it while
 * members are signed in. The tests cover a new reply, deleting one's own reply, and a bookmark
 * made just before a refresh. Each action is checked through both the view model's event flow and
 * its state. The last two tests open ArticleActivity to check the list's layout and the reply
 * field's keyboard type. tearDown stops Koin and StubServer.
 */
package com.privovio.newsflash.screen.forum.article

import android.text.InputType
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.collectEvents
import com.privovio.newsflash.screen.forum.article.viewitem.MainArticle
import com.privovio.newsflash.screen.forum.article.viewitem.Reply
import com.privovio.newsflash.screen.forum.article.viewitem.ReplyHeader
import com.privovio.newsflash.screen.forum.article.viewstate.ArticleViewEvent
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * One article and its replies as the app's Koin graph builds ArticleViewModel (the single-article
 * use case the article screen asks for), over the community server stand-in, and the article
 * screen showing them.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {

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
    fun `a reply is added under the article and counted`() {
        ScreenSession.signIn(10003)
        val articleId = 50005L
        // The article id and a boolean are passed to the view model's Koin definition as
        // parameters, in that order.
        val viewModel: ArticleViewModel = GlobalContext.get().get { parametersOf(articleId, true) }
        // Finished marks a complete load; the first item of the list must be the article itself.
        val before = viewModel.state.await { it.workingState == WorkingState.Finished }.articleList
        assertEquals(articleId, (before.first() as MainArticle).articleId)
        // The article has exactly one reply header, and its count is the base the final check adds
        // one to.
        val repliesBefore = before.filterIsInstance<ReplyHeader>().single().replyCount
        // Collecting starts before the reply is sent, so the success event is not missed.
        val events = viewModel.event.collectEvents()

        viewModel.replyArticle("聯發科法說會釋出正向展望")

        events.awaitFirst { it == ArticleViewEvent.ReplyArticleSuccess }
        // The event alone does not prove the list has been reloaded, so the state is waited on
        // until it is Finished again and holds the new reply.
        val after = viewModel.state.await { state ->
            state.workingState == WorkingState.Finished && state.articleList.any { (it as? Reply)?.content == "聯發科法說會釋出正向展望" }
        }.articleList
        assertEquals(repliesBefore + 1, after.filterIsInstance<ReplyHeader>().single().replyCount)
        val reply = after.filterIsInstance<Reply>().single { it.content == "聯發科法說會釋出正向展望" }
        assertEquals(10003L, reply.authorChannelId)
        // The reply is marked as the signed-in member's own, and its author is member 10003.
        assertTrue(reply.isFromUser)
    }

    @Test
    fun `an own reply, once deleted, leaves the article one reply fewer`() {
        ScreenSession.signIn(10001)
        val viewModel: ArticleViewModel = GlobalContext.get().get { parametersOf(50001L, true) }
        val before = viewModel.state.await { it.workingState == WorkingState.Finished }.articleList
        // Member 10001 must have a reply of their own under article 50001, or first throws.
        val own = before.filterIsInstance<Reply>().first { it.isFromUser }
        val events = viewModel.event.collectEvents()

        // The reply's own id and its position in the current list are passed together.
        viewModel.deleteArticle(own.articleId, before.indexOf(own))

        events.awaitFirst { it == ArticleViewEvent.Toast("刪除文章成功") }
        val after = viewModel.state.await { state ->
            state.workingState == WorkingState.Finished && state.articleList.none { (it as? Reply)?.articleId == own.articleId }
        }.articleList
        // The header's count must drop by exactly one once the reply is gone.
        assertEquals(before.filterIsInstance<ReplyHeader>().single().replyCount - 1, after.filterIsInstance<ReplyHeader>().single().replyCount)
    }

    @Test
    fun `a bookmark made right before a refresh still tells the member it is saved`() {
        ScreenSession.signIn(10003)
        val viewModel: ArticleViewModel = GlobalContext.get().get { parametersOf(50005L, true) }
        viewModel.state.await { it.workingState == WorkingState.Finished }
        val events = viewModel.event.collectEvents()

        viewModel.bookmark(50005L)
        // The refresh starts right after the bookmark, so the bookmark's result arrives while the
        // article reloads.
        viewModel.refreshContent()

        // Passes only if the bookmark's toast still comes out even though a refresh ran in
        // between.
        events.awaitFirst { it == ArticleViewEvent.Toast("已收藏至個人頁") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun `the article screen shows the article and its replies in its refreshable list`() {
        ScreenSession.signIn(10003)
        val intent = ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), 50005L, "")
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.single_article_content_recyclerView)

        // Waits until the adapter holds items, then settles so the rows are laid out before they
        // are measured.
        awaitNotNull { list.adapter?.itemCount?.takeIf { it > 0 } }
        ScreenSession.settle()

        assertTrue(list.height > 0 && list.childCount > 0)
        // The list's direct parent must be the swipe-refresh layout for pull-to-refresh to reach
        // it.
        assertSame(activity.requireViewById<SwipeRefreshLayout>(R.id.article_refresh_swipeRefreshLayout), list.parent)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun `a member allowed to post gets a text keyboard in the reply field`() {
        ScreenSession.signIn(10003)
        val intent = ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), 50005L, "")
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        val field = activity.requireViewById<EditText>(R.id.article_input_editText)

        // The field may only set its input type once it has focus and the member's right to post
        // is known.
        field.requestFocus()

        // TYPE_NULL means no keyboard, so the wait lasts until the field gets a real type.
        val inputType = awaitNotNull { field.inputType.takeIf { it != InputType.TYPE_NULL } }
        // Only the class bits are kept, so flags do not matter: TEXT with a multi-line flag is
        // 0x20001, and masking leaves 1, the text class.
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType and InputType.TYPE_MASK_CLASS)
    }
}
