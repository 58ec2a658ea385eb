/*
 * Checks the post screen in two ways. PostViewModel, fetched from ScreenSession with a
 * PostParameter, takes text, an image and a stock tag, and posts an article that is read back
 * through ArticleViewModel. PostActivity, built by Robolectric on a fixed screen size, is checked
 * for its labels, its tag row and its preview remove button. The activity tests take the view
 * model from the activity itself, so clicks on its views and the assertions see the same state.
 */
package com.privovio.newsflash.screen.forum.post

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.collectEvents
import com.privovio.newsflash.screen.forum.article.ArticleViewModel
import com.privovio.newsflash.screen.forum.article.viewitem.MainArticle
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.annotation.Config

/**
 * The post screen's view model as PostActivity gets it (a PostParameter from the forum list: its
 * stock as a tag), posting over the community server stand-in; and the post screen's controls.
 */
@RunWith(RobolectricTestRunner::class)
class PostViewModelTest {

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
    fun `an article is posted with its picked image, the added stock's chart and both stock tags`() {
        ScreenSession.signIn(10002)
        val application = RuntimeEnvironment.getApplication()
        // A 40 by 30 PNG in the cache directory serves as the picked image; its bytes are later
        // compared with the posted article's first image.
        val picked = File(application.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // 2317 comes from the parameter and 2382 is added later, which gives the tag order
        // asserted below.
        val parameter = PostParameter.Builder()
            .setStockTags(listOf(StockTagItem.StockTag("2317", "鴻海")))
            .build()
        val viewModel = ScreenSession.get<PostViewModel>(parameter)

        viewModel.setEditingText("鴻海AI伺服器出貨暢旺，廣達同步受惠")
        viewModel.addImage(picked.absolutePath)
        viewModel.addTag(StockTagItem.StockTag("2382", "廣達"))
        // Adding a stock attaches its daily K chart, downloaded from the server, as another image.
        val images = viewModel.state.await { it.parameter.images.size == 2 }.parameter.images
        // images[0] is the picked file and images[1] the downloaded chart, which must exist on
        // disk before posting.
        assertTrue(File(images[1]).isFile)
        // Collected before postArticle so the Success event cannot be missed.
        val events = viewModel.event.collectEvents()
        viewModel.postArticle()

        val posted = events.awaitFirst { it is PostEvent.PostArticle.Success } as PostEvent.PostArticle.Success
        // The post screen then opens the new article.
        val article = ScreenSession.get<ArticleViewModel>(posted.newArticleId, true)
            .state.await { it.workingState == WorkingState.Finished }
            .articleList.first() as MainArticle
        assertEquals("鴻海AI伺服器出貨暢旺，廣達同步受惠", article.content)
        assertEquals(listOf("2317", "2382"), article.tags.map { it.commKey })
        // Images are compared by bytes. The article's contentImage entries are file URIs, turned
        // back into files through java.net.URI, and must match the local files in the same order.
        assertEquals(images.map { File(it).readBytes().toList() }, article.contentImage.map { File(java.net.URI(it)).readBytes().toList() })
        assertTrue(article.isFromUser)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun `the post screen names its buttons and fields, and its tag row opens the stock query`() {
        ScreenSession.signIn(10002)
        val intent = PostActivity.createIntent(RuntimeEnvironment.getApplication(), PostFrom.Personal)
        val activity = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        ScreenSession.settle()
        // Joins text and hint, so a field that shows only its hint, like the content EditText,
        // still yields its label.
        fun text(id: Int) = activity.requireViewById<TextView>(id).let { "${it.text}${it.hint ?: ""}" }
        val tags = activity.requireViewById<RecyclerView>(R.id.tag_recyclerView)

        assertEquals(listOf("發佈", "圖片", "影片", "分享你的看法…"),
            listOf(R.id.post_textView, R.id.add_image_textView, R.id.add_video_textView, R.id.content_editText).map(::text))
        // Heights above zero mean these views were laid out with room on screen.
        assertTrue(activity.requireViewById<View>(R.id.add_image_constraintLayout).height > 0 && tags.height > 0)
        // The first child of the tag list is the add-tag row.
        val addTag = tags.getChildAt(0) as ViewGroup
        assertEquals("＋ 股票標籤", (addTag.getChildAt(0) as TextView).text.toString())

        addTag.performClick()

        // The query field appears only after the click has been handled, so the tag list's
        // children are polled until an EditText shows up.
        val query = awaitNotNull { tags.children.filterIsInstance<EditText>().firstOrNull() }
        assertEquals("輸入股票代號或名稱", query.hint.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun `the first preview's remove button removes the first image`() {
        ScreenSession.signIn(10002)
        val application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PostActivity::class.java, PostActivity.createIntent(application, PostFrom.Personal)).setup().get()
        // Koin's getViewModel on the activity returns the model its views use, so the click below
        // acts on the same state the assertion reads.
        val viewModel = activity.getViewModel<PostViewModel>()
        val images = (1..3).map { index ->
            File(application.cacheDir, "picked$index.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
        images.forEach(viewModel::addImage)

        activity.requireViewById<View>(R.id.remove_preview1_imageView).performClick()

        // Only the first path is removed and the rest keep their order: [picked1, picked2,
        // picked3] becomes [picked2, picked3]. state.value is read at once, so the removal must be
        // immediate.
        assertEquals(images.drop(1), viewModel.state.value!!.parameter.images)
    }
}
