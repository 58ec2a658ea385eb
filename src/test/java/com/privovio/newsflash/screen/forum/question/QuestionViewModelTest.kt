/*
 * Follows a question on stock 6488 from asking to reading, and checks likes and bookmarks on
 * answers to question 50008. AskQuestionViewModel creates the question after its confirm-dialog
 * event. ForumViewModel lists it on the stock's feed. QuestionViewModel, fetched by the question's
 * id, shows it and takes the answer. Switching members with ScreenSession.signIn between steps
 * checks how the same question looks to the asker and to the answerer. The question helper waits
 * for a finished state each time, and tests use it to reopen a question after a change.
 */
package com.privovio.newsflash.screen.forum.question

import android.text.InputType
import android.widget.EditText
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.collectEvents
import com.privovio.newsflash.screen.forum.ask.AskQuestionViewEvent
import com.privovio.newsflash.screen.forum.ask.AskQuestionViewModel
import com.privovio.newsflash.screen.forum.list.ForumListItem
import com.privovio.newsflash.screen.forum.list.ForumListType
import com.privovio.newsflash.screen.forum.list.ForumViewModel
import com.privovio.newsflash.screen.forum.question.viewitem.AnswerArticle
import com.privovio.newsflash.screen.forum.question.viewitem.NotifyUser
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionArticle
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem
import com.privovio.newsflash.screen.forum.question.viewstate.QuestionViewEvent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A question asked on a stock's forum through AskQuestionViewModel (as AskQuestionActivity gets it,
 * with the stock id) and answered through QuestionViewModel (as QuestionActivity gets it, with the
 * question's id), over the community server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionViewModelTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    private fun question(articleId: Long): List<QuestionListItem> =
        ScreenSession.get<QuestionViewModel>(articleId).state.await { it.workingState == WorkingState.Finished }.questionList

    @Test
    fun `a question asked on a stock is listed there, answered by another member and read by the asker`() {
        val content = "環球晶明年資本支出會下修嗎？"
        ScreenSession.signIn(10004)
        // The ask view model is fetched with the stock id the question is posted under.
        val ask = ScreenSession.get<AskQuestionViewModel>("6488")
        val askEvents = ask.event.collectEvents()
        ask.setInput(content)
        // clickCreateQuestion only asks for confirmation through ShowCreateQuestionDialog; the
        // question is created by the separate createQuestion call once that event arrives.
        ask.clickCreateQuestion()
        askEvents.awaitFirst { it == AskQuestionViewEvent.ShowCreateQuestionDialog }

        ask.createQuestion()

        askEvents.awaitFirst { it == AskQuestionViewEvent.CreateQuestionSuccess }
        val forum = ScreenSession.get<ForumViewModel>()
        // The third argument is showInput, as in the forum tests.
        forum.setForumListType(ForumListType.Latest.Stock("6488", "環球晶", true))
        val listed = forum.state.await { it.workingState == WorkingState.Finished }.forumList
            .filterIsInstance<ForumListItem.Article>().map { it.article }.first { it.content == content }
        // A question appears in the feed as the Article.Question subtype, not as a plain post.
        assertTrue(listed is Article.Question)
        val asked = question(listed.articleId)
        assertEquals(content, (asked.first() as QuestionArticle).content)
        // In the asker's view the question comes first and a NotifyUser item closes the list.
        assertTrue(asked.last() is NotifyUser)

        ScreenSession.signIn(10002)
        val answering = ScreenSession.get<QuestionViewModel>(listed.articleId)
        // Waits for the first load to finish before collecting events and answering.
        answering.state.await { it.workingState == WorkingState.Finished }
        val events = answering.event.collectEvents()
        answering.answerQuestion("明年擴產放緩，但折舊高峰已過")

        events.awaitFirst { it == QuestionViewEvent.ReplyArticleSuccess }
        // Waits until an answer is in the list; single() requires exactly one, so the new question
        // had none before.
        val answer = answering.state.await { state -> state.questionList.any { it is AnswerArticle } }
            .questionList.filterIsInstance<AnswerArticle>().single()
        assertEquals(10002L, answer.authorChannelId)
        assertTrue(answer.isFromUser)
        ScreenSession.signIn(10004)
        // Back as the asker, the question is reopened to read the answer.
        val read = question(listed.articleId).filterIsInstance<AnswerArticle>().single()
        assertEquals("明年擴產放緩，但折舊高峰已過", read.content)
        // The asker sees the answer unlocked and not marked as their own.
        assertTrue(!read.isLocked && !read.isFromUser)
    }

    @Test
    fun `a liked answer is still liked on reopening`() {
        ScreenSession.signIn(10001)
        // Question 50008 in the stub data needs at least one answer this member has not liked yet.
        val questionId = 50008L
        val viewModel = ScreenSession.get<QuestionViewModel>(questionId)
        val answer = viewModel.state.await { it.workingState == WorkingState.Finished }
            .questionList.filterIsInstance<AnswerArticle>().first { !it.isLiked }

        viewModel.likeAnswer(answer.articleId)

        // The like reaches the server in the background; reopen until it shows there (10 s at most).
        val deadline = System.currentTimeMillis() + 10_000
        var reopened: AnswerArticle
        do {
            // Each pass reopens the question through the helper; the loop ends once the like shows
            // or the deadline passes.
            reopened = question(questionId).filterIsInstance<AnswerArticle>().single { it.articleId == answer.articleId }
        } while (!reopened.isLiked && System.currentTimeMillis() < deadline)
        assertTrue(reopened.isLiked)
        // Besides the flag, the count must rise by exactly one.
        assertEquals(answer.likeCount + 1, reopened.likeCount)
    }

    @Test
    fun `a bookmark made right before a refresh still tells the member it is saved`() {
        ScreenSession.signIn(10003)
        val viewModel = ScreenSession.get<QuestionViewModel>(50008L)
        viewModel.state.await { it.workingState == WorkingState.Finished }
        val events = viewModel.event.collectEvents()

        viewModel.bookmark(50008L)
        // The refresh starts right after the bookmark request, so the two overlap; the bookmark
        // toast must still arrive.
        viewModel.refreshContent()

        events.awaitFirst { it == QuestionViewEvent.Toast("已收藏至個人頁") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun `a member allowed to post gets a text keyboard in the answer field`() {
        ScreenSession.signIn(10001)
        val intent = QuestionActivity.createIntent(RuntimeEnvironment.getApplication(), 50008L)
        val activity = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup().get()
        // 50008 is passed to createIntent as the question to open.
        val field = activity.requireViewById<EditText>(R.id.answer_input_editText)

        field.requestFocus()

        // TYPE_NULL gives no keyboard, so the field is polled until it has another type. Its class
        // bits must then be TYPE_CLASS_TEXT; for example, TYPE_CLASS_TEXT with
        // TYPE_TEXT_FLAG_MULTI_LINE still masks to TYPE_CLASS_TEXT.
        val inputType = awaitNotNull { field.inputType.takeIf { it != InputType.TYPE_NULL } }
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType and InputType.TYPE_MASK_CLASS)
    }
}
