/*
 * Loads one forum article with its comments and turns the backend result into a flat list of
 * Article values: the main post first, then its answers or replies. getArticle reads an expiring
 * cache entry unless the caller forces a network load. A network load zips the article response
 * with the KOL channel id list, wraps both in ArticleMediator and maps them through toArticles,
 * then stores the result in the cache for one minute. Concurrent network loads for the same
 * article share one replayed Single, which stays in cacheMap until it terminates. The parse
 * methods replace every missing backend field with a zero, empty or false default.
 */
package com.privovio.newsflash.module.repository.forum.singlearticle

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleResult
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.module.repository.forum.Article
import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo
import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo.NeedInfo
import com.privovio.newsflash.module.repository.forum.ArticleType
import com.privovio.newsflash.module.repository.forum.Author
import com.privovio.newsflash.module.repository.forum.MentionTag
import com.privovio.newsflash.module.repository.forum.QuestionState
import com.privovio.newsflash.module.repository.forum.forumlist.toBackendInfo
import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle

/**
 * Implements SingleArticleRepository on top of OceanWeb, a CacheSource and KolRepository; cacheMap
 * is its only mutable state.
 */
internal class SingleArticleV2RepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource,
    private val kolRepository: KolRepository
) : SingleArticleRepository {
    // Key = cache key of the article, Value = shared in-flight request
    private val cacheMap = ConcurrentHashMap<String, Single<List<Article>>>()

    /**
     * With forceFromNetwork false and a cached list present, the cached list is emitted and no
     * request is made. When getExpirable yields null, the Maybe completes empty and switchIfEmpty
     * subscribes to the network Single. Forcing skips the cache read, but it still joins any
     * in-flight request and refreshes the cache on success.
     */
    override fun getArticle(
        articleId: Long,
        forceFromNetwork: Boolean
    ): Single<List<Article>> {
        return if (forceFromNetwork) {
            getDataFromNetwork(articleId)
        } else {
            // Single.defer builds the network Single, and registers it in cacheMap, only when the
            // cache read comes back empty.
            getDataFromCache(articleId).switchIfEmpty(
                Single.defer { getDataFromNetwork(articleId) }
            )
        }
    }

    private fun getDataFromCache(articleId: Long): Maybe<List<Article>> {
        val key = getCacheKey(articleId)
        // fromCallable emits nothing when the callable returns null, which turns a cache miss into
        // an empty Maybe; the read happens at subscription, not when this method is called.
        return Maybe.fromCallable {
            // The result is cast to a nullable Article list, matching the ListOf type used for
            // both the read and the write.
            @Suppress("UNCHECKED_CAST")
            cacheSource.getExpirable(
                key = key,
                type = ListOf(
                    Article::class.java
                )
            ) as List<Article>?
        }
    }

    /**
     * Returns the single shared request for this article's key and creates it if none is in
     * flight. The outer getOrElse is a lock-free fast path. The inner one rechecks under the lock,
     * so two callers that both miss the first check still end up with one Single. Nothing is sent
     * until someone subscribes.
     */
    private fun getDataFromNetwork(articleId: Long): Single<List<Article>> {
        val key = getCacheKey(articleId)
        return cacheMap.getOrElse(key) {
            synchronized(this) {
                cacheMap.getOrElse(key) {
                    // rxSingle runs the suspend call on subscription, and getOrThrow turns a
                    // failed result into an error of this Single, which then fails the zip.
                    val articleSource = rxSingle {
                        oceanWeb.getSingleArticle(
                            articleId = articleId,
                            needInfo = articleNeedInfo
                        ).getOrThrow()
                    }
                    // zipWith waits for both the article and the KOL id list and fails if either
                    // fails, so a KOL lookup error also fails the article load.
                    val source = rxSingle { kolRepository.getData().getOrThrow() }
                    val replaySource = articleSource.zipWith(
                        source,
                        { response, kolChannelIds ->
                            val articles = if (response.data != null) {
                                // Reached only when data is non-null; the !! relies on that check.
                                val mediator = ArticleMediator(
                                    response = response.data!!,
                                    kolChannelIds = kolChannelIds
                                )
                                toArticles(mediator = mediator)
                            } else {
                                // Null data becomes an empty list rather than an error, and that
                                // list is emitted and cached for a minute like any other result,
                                // so getArticle returns it until the entry expires.
                                emptyList()
                            }
                            articles
                        }
                    ).doOnSuccess {
                        // Only successful results are written, each for one minute, so a
                        // non-forced getArticle within that minute is served from the cache.
                        cacheSource.putExpirable(
                            key = key,
                            value = it,
                            type = ListOf(
                                Article::class.java
                            ),
                            duration = 1,
                            timeUnit = TimeUnit.MINUTES
                        )
                    }.doFinally {
                        // Removing the entry once the request terminates lets the next network
                        // call start a fresh request, so a failure is not replayed to later
                        // callers.
                        cacheMap.remove(key)
                    }.cache()
                    // cache() replays the one result to every subscriber of this Single, so
                    // callers that got it from the map share one request, and subscribers arriving
                    // after completion still receive the stored value.
                    cacheMap[key] = replaySource
                    replaySource
                }
            }
        }
    }

    /**
     * Example: article id 42 gives the SingleArticleV2 key for "42". The same key is used for both
     * the persistent cache and cacheMap.
     */
    private fun getCacheKey(articleId: Long): String {
        return CacheKey.SingleArticleV2.getCacheKey(
            articleId.toString()
        )
    }

    /**
     * The output keeps this order: index 0 is always the main article, and comments follow in
     * backend order.
     */
    private fun toArticles(mediator: ArticleMediator): List<Article> {
        val result = mutableListOf<Article>()
        val mainArticle = parseMainArticle(mediator = mediator)
        // The mapped type of the main article decides how comments are built, so a Question main
        // post turns every comment into an Answer.
        val replies = parseReply(
            mediator = mediator,
            isQuestion = mainArticle.type == ArticleType.Question
        )
        result.add(mainArticle)
        result.addAll(replies)
        return result
    }

    /**
     * If the response has no article, every field falls back to its default: id 0, empty content,
     * no tags and type Regular.
     */
    private fun parseMainArticle(mediator: ArticleMediator): Article {
        val source = mediator.response

        val articleId = source.article?.articleId ?: 0L
        val content = source.article?.content ?: ""
        val createTime = source.article?.createTime ?: 0L
        val contentVideoUrl = source.article?.contentVideoUrl ?: ""
        val contentImage = source.article?.contentImage ?: ""
        // Falls back to the single content image only when no image list came back. For example, a
        // null list with contentImage "a.jpg" gives ["a.jpg"], while a non-empty list is kept as
        // it is and contentImage is ignored.
        val multipleImages = (source.article?.multipleImages ?: emptyList()).run {
            if (this.isEmpty() && contentImage.isNotEmpty()) {
                listOf(contentImage)
            } else {
                this
            }
        }
        val type = source.article?.articleType
        // Tags with a null key or name are dropped; for example, three tags where one lacks a name
        // give two MentionTags.
        val stockTages = source.article?.stockTags?.mapNotNull {
            val commKey = it.commKey
            val commName = it.commName

            if (commKey == null || commName == null) {
                null
            } else {
                MentionTag(
                    commKey = commKey,
                    commName = commName
                )
            }
        } ?: emptyList()
        val articleLikeCount = source.article?.likeCount ?: 0
        val articleReplyCount = source.article?.replyCount ?: 0
        val isLike = source.article?.isLiked ?: false
        val articleIsCollected = source.article?.isCollected ?: false
        val articleCollectCount = source.article?.collectCount ?: 0
        val authorChannelId: Long? = source.article?.authorInfo?.channelId
        val authorChannelName = source.article?.authorInfo?.channelName ?: ""
        val authorImage = source.article?.authorInfo?.image ?: ""
        val authorCurrentLevel = source.article?.authorInfo?.levelInfo?.currentLevel ?: 0
        val isFollow = source.article?.isFollowedAuthor ?: false
        val kolChannelIds = mediator.kolChannelIds
        // A null channel id never matches, so the author is not a KOL.
        val isKol = kolChannelIds.contains(authorChannelId)

        // The id defaults to 0 only after the KOL check, so a missing id is never matched against
        // 0 in kolChannelIds.
        val authorInfo = Author(
            channelId = authorChannelId ?: 0L,
            channelName = authorChannelName,
            image = authorImage,
            currentLevel = authorCurrentLevel,
            isFollowing = isFollow,
            isKol = isKol
        )
        // Only the backend Question type yields a question; any other type, including null, yields
        // a Regular article.
        val isQuestion = type == OceanArticleType.Question
        // Only questions carry a QuestionState; a missing askInfo gives 0 points, best answer id 0
        // and 0 interested.
        val questionState: QuestionState? = if (isQuestion) {
            val askInfo = source.article?.askInfo
            val totalPoint = askInfo?.totalPoint ?: 0
            val bestAnswerArticleId = askInfo?.bestAnswerArticleId ?: 0L
            val interestedCount = askInfo?.interestedCount ?: 0
            QuestionState(
                totalPoint = totalPoint,
                bestAnswerArticleId = bestAnswerArticleId,
                interestedCount = interestedCount
            )
        } else {
            null
        }

        // True only when the channel name equals this literal exactly; an empty or missing name
        // gives false.
        val isAnonymous = authorInfo.channelName == "匿名"
        // The main article is always built without permission to read replies; only answers take
        // this flag from the backend.
        val hasAuthToReadReply = false

        // The Regular branch does not pass questionInfo, isAnonymous or hasAuthToReadReply.
        return if (isQuestion) {
            Article(
                articleId = articleId,
                type = ArticleType.Question,
                content = content,
                createTime = createTime,
                multipleImages = multipleImages,
                contentVideoUrl = contentVideoUrl,
                stockTages = stockTages,
                articleLikeCount = articleLikeCount,
                articleReplyCount = articleReplyCount,
                isLike = isLike,
                articleIsCollected = articleIsCollected,
                articleCollectCount = articleCollectCount,
                authorInfo = authorInfo,
                questionInfo = questionState,
                isAnonymous = isAnonymous,
                hasAuthToReadReply = hasAuthToReadReply
            )
        } else {
            Article(
                articleId = articleId,
                type = ArticleType.Regular,
                content = content,
                createTime = createTime,
                multipleImages = multipleImages,
                contentVideoUrl = contentVideoUrl,
                stockTages = stockTages.map {
                    MentionTag(
                        commKey = it.commKey,
                        commName = it.commName
                    )
                },
                articleLikeCount = articleLikeCount,
                articleReplyCount = articleReplyCount,
                isLike = isLike,
                articleIsCollected = articleIsCollected,
                articleCollectCount = articleCollectCount,
                authorInfo = authorInfo
            )
        }
    }

    /**
     * A null or empty commentResult gives no comment entries, whatever the article type.
     */
    private fun parseReply(mediator: ArticleMediator, isQuestion: Boolean): Collection<Article> {
        val commentResult = mediator.response.commentResult
        return if (commentResult.isNullOrEmpty()) {
            emptyList()
        } else {
            if (isQuestion) {
                toAnswers(mediator = mediator)
            } else {
                toReplies(mediator = mediator)
            }
        }
    }

    /**
     * Each comment becomes an Answer. Reply count, collect count and collected are fixed at zero
     * or false, the author is never marked as followed, and stock tags are always empty.
     */
    private fun toAnswers(mediator: ArticleMediator): List<Article> {
        val commentResult = mediator.response.commentResult.orEmpty()
        return commentResult.map {
            // A missing flag means the answer's replies are treated as not readable.
            val hasAuthToReadReply = it.hasAuthToReadReply ?: false
            // Yields at most one image: a null or empty contentImage gives an empty list, and
            // otherwise the list holds just that image.
            val multipleImages = it.contentImage?.run {
                if (this.isNotEmpty()) {
                    listOf(this)
                } else {
                    emptyList()
                }
            } ?: emptyList()
            val articleId = it.articleId ?: 0L
            val content = it.content ?: ""
            val createTime = it.createTime ?: 0L
            val contentVideoUrl = it.contentVideoUrl ?: ""
            val articleLikeCount = it.likeCount ?: 0
            val articleReplyCount = 0
            val isLike = it.isLike ?: false
            val articleIsCollected = false
            val articleCollectCount: Int = 0
            val authorChannelId: Long = it.authorInfo?.channelId ?: 0L
            val authorChannelName = it.authorInfo?.channelName ?: ""
            val authorImage = it.authorInfo?.image ?: ""
            val authorCurrentLevel = it.authorInfo?.levelInfo?.currentLevel ?: 0
            val kolChannelIds = mediator.kolChannelIds
            // The KOL check uses the raw nullable id, so an answer with no author id is never a
            // KOL, even though its channelId becomes 0.
            val isKol = kolChannelIds.contains(it.authorInfo?.channelId)

            val hasAuthToReadReplyValue = hasAuthToReadReply

            return@map Article(
                articleId = articleId,
                type = ArticleType.Answer,
                content = content,
                createTime = createTime,
                multipleImages = multipleImages,
                contentVideoUrl = contentVideoUrl,
                stockTages = emptyList(),
                articleLikeCount = articleLikeCount,
                articleReplyCount = articleReplyCount,
                isLike = isLike,
                articleIsCollected = articleIsCollected,
                articleCollectCount = articleCollectCount,
                authorInfo = Author(
                    channelId = authorChannelId,
                    channelName = authorChannelName,
                    image = authorImage,
                    currentLevel = authorCurrentLevel,
                    isFollowing = false,
                    isKol = isKol
                ),
                hasAuthToReadReply = hasAuthToReadReplyValue
            )
        }
    }

    /**
     * Builds the same fields as toAnswers with type Reply, but does not set hasAuthToReadReply.
     */
    private fun toReplies(mediator: ArticleMediator): List<Article> {
        val commentResult = mediator.response.commentResult.orEmpty()
        return commentResult.map {
            // As in toAnswers, at most one image is taken from contentImage.
            val multipleImages = it.contentImage?.run {
                if (this.isNotEmpty()) {
                    listOf(this)
                } else {
                    emptyList()
                }
            } ?: emptyList()
            val articleId = it.articleId ?: 0L
            val content = it.content ?: ""
            val createTime = it.createTime ?: 0L
            val contentVideoUrl = it.contentVideoUrl ?: ""
            val articleLikeCount = it.likeCount ?: 0
            val articleReplyCount = 0
            val isLike = it.isLike ?: false
            val articleIsCollected = false
            val articleCollectCount: Int = 0
            val authorChannelId: Long = it.authorInfo?.channelId ?: 0L
            val authorChannelName = it.authorInfo?.channelName ?: ""
            val authorImage = it.authorInfo?.image ?: ""
            val authorCurrentLevel = it.authorInfo?.levelInfo?.currentLevel ?: 0
            val kolChannelIds = mediator.kolChannelIds
            // A missing author id means the reply author is not a KOL.
            val isKol = kolChannelIds.contains(it.authorInfo?.channelId)

            return@map Article(
                articleId = articleId,
                type = ArticleType.Reply,
                content = content,
                createTime = createTime,
                multipleImages = multipleImages,
                contentVideoUrl = contentVideoUrl,
                stockTages = emptyList(),
                articleLikeCount = articleLikeCount,
                articleReplyCount = articleReplyCount,
                isLike = isLike,
                articleIsCollected = articleIsCollected,
                articleCollectCount = articleCollectCount,
                authorInfo = Author(
                    channelId = authorChannelId,
                    channelName = authorChannelName,
                    image = authorImage,
                    currentLevel = authorCurrentLevel,
                    isFollowing = false,
                    isKol = isKol
                )
            )
        }
    }

    companion object {
        /**
         * Built once, on the first network load, and reused for every later request; it lists the
         * fields the backend should return and converts them with toBackendInfo.
         */
        private val articleNeedInfo by lazy {
            ArticleNeedInfo(
                NeedInfo.Title,
                NeedInfo.ContentImage,
                NeedInfo.ContentVideoUrl,
                NeedInfo.SourceUrl,
                NeedInfo.AskInfo,
                NeedInfo.LikeCount,
                NeedInfo.ReplyCount,
                NeedInfo.IsLiked,
                NeedInfo.IsAnonymous,
                NeedInfo.AuthorInfo,
                NeedInfo.AuthorLevel,
                NeedInfo.RetweetOriginalArticle,
                NeedInfo.StockTags,
                NeedInfo.IsBookmark,
                NeedInfo.IsFollowedAuthor
            ).toBackendInfo()
        }
    }

    /**
     * Pairs the backend response with the KOL channel ids from the same zip, so each parse step
     * reads both through one argument.
     */
    private data class ArticleMediator(
        val response: ArticleResult,
        val kolChannelIds: List<Long>
    )
}
