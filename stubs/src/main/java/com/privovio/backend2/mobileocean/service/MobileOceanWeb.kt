// Stand-in for the maker's backend2 client (mobile ocean service): follows, replies, posting,
// questions and popular stocks, answered from the community server stand-in (ForumServer) for the
// member signed in through [setting].
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.mobileocean.service.api.common.channel.Channel
import com.privovio.backend2.mobileocean.service.api.common.channel.NeedInfo
import com.privovio.backend2.mobileocean.service.api.common.response.IsSuccessResponse
import com.privovio.backend2.mobileocean.service.api.createarticle.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.getattentionchannel.GetAttentionChannelResponse
import com.privovio.backend2.mobileocean.service.api.getfanschannel.GetFansChannelResponse
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.GetPopularStocksResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.PopularStock
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.backend2.mobileocean.service.api.getsinglearticle.GetSingleArticleResponse
import com.privovio.backend2.mobileocean.service.api.getsinglearticle.Reply
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.backend2.ocean.service.ANONYMOUS
import com.privovio.backend2.ocean.service.api.articlelist.GetArticleListResponse
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.privovio.backend2.ocean.service.api.variable.StockTag
import com.privovio.backend2.ocean.service.askInfo
import com.privovio.backend2.ocean.service.canReadAnswer
import com.privovio.backend2.ocean.service.latest
import com.privovio.backend2.ocean.service.oceanArticle
import java.io.File

class MobileOceanWeb(
    private val setting: Setting,
    private val server: ForumServer = ForumServer.shared
) {
    private val viewer: Long? get() = setting.identityToken.memberId.toLongOrNull()

    private inline fun <T> call(crossinline block: ForumServer.() -> T): Result<T> =
        runCatching { synchronized(server) { server.block() } }

    private fun ForumServer.channel(member: ForumServer.Member): Channel {
        val written = articles.values.filter { it.authorId == member.id && !it.deleted && !it.anonymous }
        return Channel(
            channelId = member.id,
            channelName = member.nickname,
            description = "",
            image = member.image,
            fansCount = members.values.count { member.id in it.following },
            likeCount = written.sumOf { it.likeCount },
            articleCount = written.size,
            isFollowed = viewer?.let(::member)?.following?.contains(member.id) == true,
            attentionCount = member.following.size,
            answersCount = articles.values.filter { it.isQuestion && !it.deleted }
                .sumOf { article -> article.visibleComments.count { it.authorId == member.id } },
            levelInfo = LevelInfo(member.level)
        )
    }

    /** Channels [channelId] follows, in the order followed. */
    suspend fun getAttentionChannel(channelId: Long, skip: Int, take: Int, needInfo: NeedInfo): Result<GetAttentionChannelResponse> = call {
        val member = member(channelId) ?: throw ServerException(ForumServer.NOT_ALLOWED, "頻道不存在")
        GetAttentionChannelResponse(member.following.mapNotNull(::member).drop(skip.coerceAtLeast(0)).take(take.coerceAtLeast(0)).map { channel(it) })
    }

    /** Channels following [channelId]. */
    suspend fun getFansChannel(channelId: Long, skip: Int, take: Int, needInfo: NeedInfo): Result<GetFansChannelResponse> = call {
        member(channelId) ?: throw ServerException(ForumServer.NOT_ALLOWED, "頻道不存在")
        GetFansChannelResponse(members.values.filter { channelId in it.following }.drop(skip.coerceAtLeast(0)).take(take.coerceAtLeast(0)).map { channel(it) })
    }

    /** isSuccess is false for the member's own or an unknown channel. */
    suspend fun followChannel(channelId: Long): Result<IsSuccessResponse> = call {
        IsSuccessResponse(follow(requireMember(viewer), channelId))
    }

    suspend fun leaveChannel(channelId: Long): Result<IsSuccessResponse> = call {
        IsSuccessResponse(requireMember(viewer).following.remove(channelId))
    }

    /** Articles of the channels the signed-in member follows, newest first. */
    suspend fun getFollowedChannelArticles(
        category: ChannelCategory,
        baseArticleId: Long,
        fetchCount: Int,
        ignoreCompanyNews: Boolean
    ): Result<GetArticleListResponse> = call {
        val member = requireMember(viewer)
        val page = visibleArticles(member.id).filter { it.authorId in member.following && !it.anonymous }.latest(baseArticleId, fetchCount)
        GetArticleListResponse(page.map { oceanArticle(it, member.id, null) })
    }

    /**
     * Replies to an article (answers a question). ServerException 701035 when the article is gone,
     * 701026 for sensitive words, 204 when the image cannot be read.
     */
    suspend fun replyArticle(
        communityTopicGuid: String,
        articleId: Long,
        content: String,
        isUseClubToReply: Boolean,
        image: File?
    ): Result<ReplyArticleResponse> = call {
        val member = requireMember(viewer)
        val article = requireArticle(articleId)
        if (content.isBlank() && image == null) return@call ReplyArticleResponse(isSuccess = false, newArticleId = null)
        val comment = addComment(article, member, content, image?.let(::upload).orEmpty())
        ReplyArticleResponse(isSuccess = true, newArticleId = comment.id)
    }

    suspend fun getSingleArticle(articleId: Long): Result<GetSingleArticleResponse> = call {
        val article = requireArticle(articleId)
        val reader = viewer?.let(::member)
        val author = if (article.anonymous) null else member(article.authorId)
        GetSingleArticleResponse(
            articleId = article.id,
            articleType = if (article.isQuestion) 2 else 1,
            content = article.content,
            createTime = article.createTime / 1000,
            contentImage = article.images.firstOrNull().orEmpty(),
            multipleImages = article.images,
            contentVideoPath = article.videoUrl,
            stockTags = article.stockTags.map { StockTag(it, stockName(it)) },
            likeCount = article.likeCount,
            replyCount = article.visibleComments.size,
            isLiked = reader != null && article.reactions[reader.id] == ForumServer.LIKE,
            isCollected = reader != null && reader.id in article.collectors,
            authorChannelId = author?.id ?: 0L,
            authorName = author?.nickname ?: ANONYMOUS,
            authorImage = author?.image.orEmpty(),
            levelInfo = author?.let { LevelInfo(it.level) },
            isFollowedAuthor = reader?.following?.contains(article.authorId) == true,
            askInfo = if (article.isQuestion) askInfo(article) else null,
            hasAuthToReadReply = article.isQuestion && reader != null && (reader.id == article.authorId || reader.id in article.interested),
            replyList = article.visibleComments.filter { it.authorId !in reader?.blocking.orEmpty() }.map { comment ->
                val replier = member(comment.authorId)
                val readable = canReadAnswer(article, comment, reader?.id)
                Reply(
                    articleId = comment.id,
                    content = if (readable) comment.text else "",
                    createTime = comment.createTime / 1000,
                    contentImage = if (readable) comment.image else "",
                    contentVideoPath = "",
                    likeCount = comment.reactions.values.count { it == ForumServer.LIKE },
                    isLiked = reader != null && comment.reactions[reader.id] == ForumServer.LIKE,
                    ableToReadReply = readable,
                    authorChannelId = comment.authorId,
                    authorName = replier?.nickname.orEmpty(),
                    authorImage = replier?.image.orEmpty(),
                    levelInfo = replier?.let { LevelInfo(it.level) }
                )
            }
        )
    }

    /** Stocks tagged by the most articles, ranked from 1. */
    suspend fun getPopularStocks(param: GetPopularStocksParam): Result<GetPopularStocksResponse> = call {
        val counts = visibleArticles(null).flatMap { it.stockTags }.groupingBy { it }.eachCount()
        val ranked = counts.entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
        GetPopularStocksResponse(
            ranked.mapIndexed { index, entry -> PopularStock(index + 1, entry.key, stockName(entry.key)) }
                .drop(param.skipCount.coerceAtLeast(0)).take(param.fetchCount.coerceAtLeast(0))
        )
    }

    /**
     * Marks interest in a question's answers, paying [point] points to its pool. ServerException 106
     * when the member lacks the points; isSuccess false when not a question or already interested.
     */
    suspend fun addInterestedInArticleInfo(articleId: Long, point: Int): Result<IsSuccessResponse> = call {
        val member = requireMember(viewer)
        val article = requireArticle(articleId)
        if (!article.isQuestion || member.id == article.authorId || member.id in article.interested) {
            return@call IsSuccessResponse(false)
        }
        if (member.points < point) throw ServerException(ForumServer.NOT_ENOUGH_POINTS, "點數不足")
        member.points -= point
        article.askPoints += point
        article.interested += member.id
        IsSuccessResponse(true)
    }

    /** Posts an article tagged with [stockTags]. ServerException 701026 for sensitive words. */
    suspend fun createArticle(
        content: String,
        stockTags: List<String>,
        images: List<File>,
        videoUrl: String?
    ): Result<CreateArticleResponse> = call {
        val member = requireMember(viewer)
        val article = createArticle(member, content, stockTags, images.map(::upload), videoUrl.orEmpty(), false, 0, false)
        CreateArticleResponse(isSuccess = true, newArticleId = article.id)
    }

    /** Asks a question offering [askPoint] points. ServerException 2011 when the member lacks them. */
    suspend fun createQuestion(
        content: String,
        stockTags: List<String>,
        images: List<File>,
        videoUrl: String?,
        askPoint: Int,
        isAnonymous: Boolean
    ): Result<CreateArticleResponse> = call {
        val member = requireMember(viewer)
        val article = createArticle(member, content, stockTags, images.map(::upload), videoUrl.orEmpty(), true, askPoint, isAnonymous)
        CreateArticleResponse(isSuccess = true, newArticleId = article.id)
    }

    /** The address an uploaded image is served from: here, the file itself. */
    private fun upload(file: File): String {
        if (!file.isFile) throw ServerException(IMAGE_UPLOAD_FAILED, "圖片上傳失敗")
        return file.toURI().toString()
    }

    private companion object {
        const val IMAGE_UPLOAD_FAILED = 204
    }
}
