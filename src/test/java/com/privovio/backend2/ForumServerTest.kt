package com.privovio.backend2

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.stubdata.MarketData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The forum state the ocean services share: paging, replies, blocks and their refusals. */
class ForumServerTest {

    private val server = ForumServer(MarketData.default)
    private val setting = Setting().apply { identityToken = IdentityToken(memberGuid = "guid", memberId = "10001") }
    private val ocean = OceanWeb(setting, server)
    private val mobileOcean = MobileOceanWeb(setting, server)

    private fun latest(stockId: String, base: Long, count: Int) = runBlocking {
        ocean.getStockLatestArticle(base, count, true, listOf(stockId), ArticleNeedInfo(), FilterType.DISCUSS).getOrThrow().articles!!.map { it!!.articleId!! }
    }

    @Test
    fun latestArticlesPageBackwardsFromTheBaseArticle() {
        val all = latest("2330", 0L, 100)
        val first = latest("2330", 0L, 2)
        val second = latest("2330", first.last(), 2)
        assertEquals(all.sortedDescending(), all)
        assertEquals(all.take(4), first + second)
    }

    @Test
    fun aReplyIsListedUnderItsArticleAndRefusedWithSensitiveWordsOrOnADeletedArticle() = runBlocking {
        val article = latest("2330", 0L, 1).single()
        val reply = mobileOcean.replyArticle("", article, "法人連買三天", false, null).getOrThrow()
        val comments = ocean.getSingleArticle(article, ArticleNeedInfo()).getOrThrow().data!!.commentResult!!
        assertEquals("法人連買三天", comments.single { it.articleId == reply.newArticleId }.content)
        val sensitive = mobileOcean.replyArticle("", article, "保證獲利快跟上", false, null).exceptionOrNull()
        assertEquals(ForumServer.SENSITIVE_WORDS, (sensitive as ServerException).code)
        val own = mobileOcean.createArticle("自己的文章", listOf("2330"), emptyList(), null).getOrThrow().newArticleId!!
        ocean.deleteArticle(own).getOrThrow()
        val gone = ocean.getSingleArticle(own, ArticleNeedInfo()).exceptionOrNull()
        assertEquals(ForumServer.ARTICLE_NOT_FOUND, (gone as ServerException).code)
    }

    @Test
    fun blockingAChannelHidesItsArticles() = runBlocking {
        val author = server.articles.values.first { "2330" in it.stockTags && it.authorId != 10001L }.authorId
        ocean.blockChannel(author).getOrThrow()
        assertTrue(author in ocean.getBlockingChannelIds().getOrThrow())
        assertFalse(latest("2330", 0L, 100).any { server.articles.getValue(it).authorId == author })
    }
}
