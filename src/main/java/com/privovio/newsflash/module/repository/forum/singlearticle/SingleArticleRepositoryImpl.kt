/*
 * Fetches one forum article together with its replies, either from an expiring cache or from the
 * network, and flattens them into a single list with the main article first. A network fetch runs
 * the article request and the KOL lookup together, zips their results into a
 * GetSingleArticleMediator and passes that through toArticles. The parsers then turn nullable
 * response fields into defaults. Successful results are written to the cache for one minute.
 * Concurrent network calls for the same article share one request through cacheMap until it
 * finishes.
 */
package com.privovio.newsflash.module.repository.forum.singlearticle

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getsinglearticle.GetSingleArticleResponse
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.module.repository.forum.Article
import com.privovio.newsflash.module.repository.forum.ArticleType
import com.privovio.newsflash.module.repository.forum.Author
import com.privovio.newsflash.module.repository.forum.MentionTag
import com.privovio.newsflash.module.repository.forum.QuestionState
import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.cache.ListOf
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class SingleArticleRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val cacheSource: CacheSource,
    private val kolRepository: KolRepository,
) : SingleArticleRepository {

    // In-flight network requests, shared per cache key until they finish
    private val cacheMap = ConcurrentHashMap<String, Single<List<Article>>>()

    /**
     * With forceFromNetwork false, the cache is read first and the network is used only when the
     * cache yields nothing; Single.defer keeps the network request from being built unless that
     * fallback is actually needed.
     */
    override fun getArticle(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>> {
        return when (forceFromNetwork) {
            true -> getDataFromNetwork(articleId)
            else -> getDataFromCache(articleId)
                .switchIfEmpty(Single.defer { getDataFromNetwork(articleId) })
        }
    }

    private fun getDataFromCache(articleId: Long): Maybe<List<Article>> {
        val cacheKey = getCacheKey(articleId)
        // Maybe.fromCallable completes empty when the callable returns null, so a null from
        // getExpirable is what triggers the network fallback in getArticle.
        return Maybe.fromCallable {
            cacheSource.getExpirable(cacheKey, articleTypeToken)
        }
    }

    private fun getDataFromNetwork(articleId: Long): Single<List<Article>> {
        val cacheKey = getCacheKey(articleId)
        // Double-checked lookup: the unlocked read serves an existing in-flight request cheaply,
        // and the second read inside synchronized stops two callers that both missed from each
        // starting their own request.
        return cacheMap[cacheKey] ?: synchronized(this) {
            cacheMap[cacheKey] ?: run {
                val single = rxSingle {
                    // getOrThrow turns a failed result into an error signal, which fails the zip.
                    // In that case doOnSuccess is skipped and nothing is written to the cache.
                    mobileOceanWeb.getSingleArticle(articleId).getOrThrow()
                }.zipWith(
                    rxSingle { kolRepository.getData().getOrThrow() },
                    BiFunction { response, kolChannelIds ->
                        toArticles(GetSingleArticleMediator(response, kolChannelIds))
                    }
                ).doOnSuccess { comments ->
                    cacheSource.putExpirable(
                        cacheKey,
                        comments,
                        articleTypeToken,
                        1L,
                        TimeUnit.MINUTES
                    )
                }.doFinally {
                    // Runs when the shared request succeeds or fails, so the next call after
                    // completion starts a new fetch or reads the cache instead of reusing a
                    // finished Single. cache() replays the single result to every subscriber that
                    // joined while the request was in flight.
                    cacheMap.remove(cacheKey)
                }.cache()
                cacheMap[cacheKey] = single
                single
            }
        }
    }

    /**
     * The returned list always has the main article at index 0, followed by zero or more answers
     * or replies in response order.
     */
    private fun toArticles(mediator: GetSingleArticleMediator): List<Article> {
        val result = mutableListOf<Article>()

        val mainArticle = parseMainArticle(mediator)
        // The main article's type decides how replies are mapped: answers for questions, plain
        // replies otherwise.
        val replies = parseReply(mediator, mainArticle.type == ArticleType.Question)

        result.add(mainArticle)
        result.addAll(replies)

        return result
    }

    private fun parseMainArticle(mediator: GetSingleArticleMediator): Article {
        val response = mediator.response

        val articleId: Long = response.articleId ?: 0
        val content: String = response.content ?: ""
        val createTime: Long = response.createTime ?: 0
        val videoUrl: String = response.contentVideoPath ?: ""

        val oldImageField = response.contentImage ?: ""
        // Prefers multipleImages and falls back to the single contentImage. For example,
        // multipleImages [a, b] gives [a, b]; an empty or null multipleImages with contentImage
        // "x" gives ["x"]; if both are empty, the result is an empty list.
        val imageList: List<String> = (response.multipleImages?.filterNotNull() ?: emptyList())
            .takeIf {
                it.isNotEmpty() || oldImageField.isEmpty()
            } ?: listOf(oldImageField)

        // A tag is kept only when both commKey and commName are non-null; null entries and
        // incomplete tags are dropped.
        val commonTags: List<MentionTag> = response.stockTags?.filterNotNull()
            ?.mapNotNull { tag ->
                tag.commKey?.let { commKey ->
                    tag.commName?.let { commName ->
                        MentionTag(
                            commKey = commKey,
                            commName = commName
                        )
                    }
                }
            } ?: emptyList()
        val likeCount: Int = response.likeCount ?: 0
        val replyCount: Int = response.replyCount ?: 0
        val isLiked: Boolean = response.isLiked ?: false
        val isCollected: Boolean = response.isCollected ?: false

        val author = Author(
            channelId = response.authorChannelId ?: 0,
            channelName = response.authorName ?: "",
            image = response.authorImage ?: "",
            currentLevel = response.levelInfo?.currentLevel ?: 0,
            isFollowing = response.isFollowedAuthor ?: false,
            isKol = mediator.kolChannelIds.contains(response.authorChannelId),
        )

        // Only an exact match with the backend's question value produces a Question; any other
        // value, including null, falls through to a Regular article.
        return if (response.articleType == com.privovio.mobilebackend.mobileservice.model.ArticleType.QuestionArticle.value) {
            Article(
                articleId = articleId,
                type = ArticleType.Question,
                state = QuestionState(
                    totalPoint = response.askInfo?.totalPoint ?: 0,
                    bestAnswerArticleId = response.askInfo?.bestAnswerArticleId ?: 0,
                    interestedCount = response.askInfo?.interestedCount ?: 0,
                ),
                content = content,
                createTime = createTime,
                imageList = imageList,
                videoUrl = videoUrl,
                commonTags = commonTags,
                likeCount = likeCount,
                replyCount = replyCount,
                isLiked = isLiked,
                isCollected = isCollected,
                author = author,
                isAnonymous = response.authorName == "匿名",
                hasAuthToReadReply = response.hasAuthToReadReply ?: false,
            )
        } else {
            Article(
                articleId = articleId,
                type = ArticleType.Regular,
                content = content,
                createTime = createTime,
                imageList = imageList,
                videoUrl = videoUrl,
                commonTags = commonTags.map { MentionTag(it.commKey, it.commName) },
                likeCount = likeCount,
                replyCount = replyCount,
                isLiked = isLiked,
                isCollected = isCollected,
                author = author,
            )
        }
    }

    private fun parseReply(
        mediator: GetSingleArticleMediator,
        isQuestion: Boolean,
    ): Collection<Article> =
        mediator.response.replyList?.takeIf {
            it.isNotEmpty()
        }?.let {
            when (isQuestion) {
                true -> toAnswers(mediator)
                else -> toReplies(mediator)
            }
        } ?: emptyList()

    private fun toAnswers(mediator: GetSingleArticleMediator): List<Article> {
        return mediator.response.replyList
            ?.filterNotNull()
            ?.map { reply ->
                val hasAuthToReadReply = (reply.ableToReadReply == true) or
                        (mediator.response.hasAuthToReadReply == true)
                Article(
                    articleId = reply.articleId ?: 0,
                    type = ArticleType.Answer,
                    content = reply.content ?: "",
                    createTime = reply.createTime ?: 0,
                    imageList = if (reply.contentImage.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        listOfNotNull(reply.contentImage)
                    },
                    videoUrl = reply.contentVideoPath ?: "",
                    commonTags = emptyList(),
                    likeCount = reply.likeCount ?: 0,
                    replyCount = 0,
                    isLiked = reply.isLiked ?: false,
                    isCollected = false,
                    author = Author(
                        channelId = reply.authorChannelId ?: 0,
                        channelName = reply.authorName ?: "",
                        image = reply.authorImage ?: "",
                        currentLevel = reply.levelInfo?.currentLevel ?: 0,
                        isFollowing = reply.authorChannelId == mediator.response.authorChannelId &&
                                mediator.response.isFollowedAuthor == true,
                        isKol = mediator.kolChannelIds.contains(reply.authorChannelId)
                    ),
                    hasAuthToReadReply = hasAuthToReadReply,
                )
            } ?: emptyList()
    }

    /**
     * Mirrors toAnswers, but the type is Reply and hasAuthToReadReply is not set; null entries in
     * replyList are skipped.
     */
    private fun toReplies(mediator: GetSingleArticleMediator): List<Article> {
        return mediator.response.replyList
            ?.filterNotNull()
            ?.map { reply ->
                Article(
                    articleId = reply.articleId ?: 0,
                    type = ArticleType.Reply,
                    content = reply.content ?: "",
                    createTime = reply.createTime ?: 0,
                    imageList = if (reply.contentImage.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        listOfNotNull(reply.contentImage)
                    },
                    videoUrl = reply.contentVideoPath ?: "",
                    commonTags = emptyList(),
                    likeCount = reply.likeCount ?: 0,
                    replyCount = 0,
                    isLiked = reply.isLiked ?: false,
                    isCollected = false,
                    author = Author(
                        channelId = reply.authorChannelId ?: 0,
                        channelName = reply.authorName ?: "",
                        image = reply.authorImage ?: "",
                        currentLevel = reply.levelInfo?.currentLevel ?: 0,
                        isFollowing = reply.authorChannelId == mediator.response.authorChannelId &&
                                mediator.response.isFollowedAuthor == true,
                        isKol = mediator.kolChannelIds.contains(reply.authorChannelId)
                    ),
                )
            } ?: emptyList()
    }

    private fun getCacheKey(articleId: Long): String {
        // The key depends only on the article id, so the cached list and the in-flight entry in
        // cacheMap are shared by every caller asking for the same article.
        return CacheKey.SingleArticle.getCacheKey(key = articleId.toString())
    }

    /**
     * Type token for List<Article>, passed to both getExpirable and putExpirable so that stored
     * and read entries use the same element type.
     */
    private val articleTypeToken = ListOf(Article::class.java)

    /**
     * Pairs the raw response with the KOL channel ids so the parsers can set isKol without another
     * lookup.
     */
    private data class GetSingleArticleMediator(
        val response: GetSingleArticleResponse,
        val kolChannelIds: List<Long>,
    )
}
