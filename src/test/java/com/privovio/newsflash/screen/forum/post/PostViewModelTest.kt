package com.privovio.newsflash.screen.forum.post

import android.graphics.Bitmap
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFirst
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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The post screen's view model as PostActivity gets it (a PostParameter from the forum list: its
 * stock as a tag), posting over the community server stand-in.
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
        val picked = File(application.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val parameter = PostParameter.Builder()
            .setStockTags(listOf(StockTagItem.StockTag("2317", "鴻海")))
            .build()
        val viewModel = ScreenSession.get<PostViewModel>(parameter)

        viewModel.setEditingText("鴻海AI伺服器出貨暢旺，廣達同步受惠")
        viewModel.addImage(picked.absolutePath)
        viewModel.addTag(StockTagItem.StockTag("2382", "廣達"))
        // Adding a stock attaches its daily K chart, downloaded from the server, as another image.
        val images = viewModel.state.await { it.parameter.images.size == 2 }.parameter.images
        assertTrue(File(images[1]).isFile)
        val events = viewModel.event.collectEvents()
        viewModel.postArticle()

        val posted = events.awaitFirst { it is PostEvent.PostArticle.Success } as PostEvent.PostArticle.Success
        // The post screen then opens the new article.
        val article = ScreenSession.get<ArticleViewModel>(posted.newArticleId, true)
            .state.await { it.workingState == WorkingState.Finished }
            .articleList.first() as MainArticle
        assertEquals("鴻海AI伺服器出貨暢旺，廣達同步受惠", article.content)
        assertEquals(listOf("2317", "2382"), article.tags.map { it.commKey })
        assertEquals(images.map { File(it).readBytes().toList() }, article.contentImage.map { File(java.net.URI(it)).readBytes().toList() })
        assertTrue(article.isFromUser)
    }
}
