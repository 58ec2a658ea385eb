/*
 * Builds the forum article list for one request by zipping five sources: the articles, the
 * channels the user blocked, the channels that blocked the user, the local profile and the locally
 * stored modification data. When the phone-binding filter is on, articles come from a recursive
 * fetch that keeps paging and dropping authors without a bound phone until enough remain. For
 * stock latest-article requests, locally created articles the server does not return yet are put
 * in front. All articles then pass through the block filter, are converted and merged with local
 * modifications, and locally deleted ones are dropped.
 */
package com.privovio.newsflash.module.usecase.forum.forumlist

import com.privovio.newsflash.module.repository.forum.Article as ForumArticle
import com.privovio.newsflash.module.repository.forum.ArticleType
import com.privovio.newsflash.module.repository.forum.Author
import com.privovio.newsflash.module.repository.forum.MentionTag
import com.privovio.newsflash.module.repository.forum.QuestionState
import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepository
import com.privovio.newsflash.module.repository.usermodify.ModifyData
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.module.usecase.forum.combinedWithModifiedData
import com.privovio.newsflash.module.usecase.forum.toUseCaseArticle
import com.privovio.newsflash.module.usecase.forum.filter.ForumFilterUseCase
import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import module.usecase.forum.forumlist.ForumRequest
import module.usecase.forum.forumlist.toRepositoryRequest

/**
 * Holds no mutable state, so each invoke builds an independent chain from the injected use cases
 * and repositories.
 */
internal class ForumListUseCaseImpl(
    private val forumListRepository: ForumListRepository,
    private val blocklistUseCase: BlocklistUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val userModifyRepository: UserModifyRepository,
    private val forumFilterUseCase: ForumFilterUseCase,
    private val phoneAuthenticationUseCase: PhoneAuthenticationUseCase
) : ForumListUseCase {

    /**
     * Attempts start at 0 and the recursion stops once attempt reaches 5, so one filtered load
     * makes at most six repository calls.
     */
    companion object {
        //當需要撈取文章過濾帳號時，因為文章被過濾後未達到預期篇數，Api會多發送的最大次數
        private const val FILTER_MAX_ATTEMPT_COUNT = 5
    }

    /**
     * Only the filter flag is read eagerly here; every other source runs when the returned Single
     * is subscribed.
     */
    override operator fun invoke(forumRequest: ForumRequest): Single<List<Article>> {
        // This Single is used twice when filtering is on, once to get the user's channel id and
        // once in the zip, and each use subscribes upstream again.
        val getLocalProfile = userProfileUseCase.getProfile()
            .firstOrError()
            .subscribeOn(Schedulers.io())
        // fromCallable delays reading local modifications until subscription, so edits made
        // between invoke and subscribe are still included.
        val getModifiedData: Single<ModifyData> = Single.fromCallable {
            userModifyRepository.getModifyData()
        }

        // blockingFirst blocks the calling thread until the filter setting emits, and the branch
        // is fixed for the life of the returned Single.
        val filterNonBindPhoneAuthor =
            forumFilterUseCase.isFilterNonBindPhoneAuthor().blockingFirst()

        // The filtered path needs the user's own channel id so that the user's own posts survive
        // the phone-binding filter.
        val getArticleSource: Single<List<ForumArticle>> = if (filterNonBindPhoneAuthor) {
            //有開啟過濾未綁定手機的作者，需要過濾文章
            getLocalProfile
                .map { profile ->
                    profile.channelId
                }
                .flatMap { userChannelId ->
                    getFilteredArticleSource(
                        forumRequest = forumRequest,
                        targetCount = forumRequest.fetchCount,
                        attempt = 0,
                        userChannelId = userChannelId
                    )
                }
        } else {
            //無過濾
            forumListRepository.getArticles(
                forumRequest = forumRequest.toRepositoryRequest()
            )
        }

        // zip emits only after all five sources succeed, and an error from any one fails the whole
        // list.
        return Single.zip(
            getArticleSource,
            blocklistUseCase.getChannelBlockByUser(),
            blocklistUseCase.getChannelBlockUser(),
            getLocalProfile,
            getModifiedData
        ) { articles, blockChannelByUser, blockUserChannel, localProfile, modifiedData ->
            // 在最新文章時要過濾重複的文章，並把不存在的本地端文章補上
            val copyArticles = when (forumRequest) {
                is ForumRequest.Stock.LatestArticle -> {
                    // Each locally created article either becomes a repository article or maps to
                    // null and is dropped by mapNotNull.
                    val newCreateArticles = modifiedData.createdArticles
                        .mapNotNull { newArticle ->
                            val isMatchSubscribeStockIds =
                                forumRequest.stockIds.contains(newArticle.stockId)
                            // Matching is by articleId only, so once the server returns an
                            // article, its server copy wins over the local one.
                            val isExist =
                                articles.any { serverArticle -> serverArticle.articleId == newArticle.article.articleId }
                            // 符合訂閱的股票且server中尚無此新文章時才補上
                            if (isMatchSubscribeStockIds && !isExist) {
                                // Built from the local draft with zeroed counters, no like or
                                // bookmark, and the current profile as author; stock tags carry
                                // only the id with an empty name.
                                ForumArticle(
                                    articleId = newArticle.article.articleId,
                                    type = if (newArticle.article.isQuestion) {
                                        ArticleType.Question
                                    } else {
                                        ArticleType.Regular
                                    },
                                    content = newArticle.article.content,
                                    createTime = newArticle.article.createTime,
                                    contentImage = newArticle.article.contentImage,
                                    contentVideoUrl = newArticle.article.contentVideoUrl,
                                    stockTags = newArticle.article.stockTags
                                        .map { stockId -> MentionTag(stockId, "") },
                                    replyCount = 0,
                                    likeCount = 0,
                                    isBookmark = false,
                                    bookmarkCount = 0,
                                    author = Author(
                                        channelId = localProfile.channelId,
                                        channelName = localProfile.name,
                                        image = localProfile.avatarImage,
                                        currentLevel = 0,
                                        isFollowing = false,
                                        isKol = localProfile.isKol
                                    ),
                                    questionState = if (newArticle.article.isQuestion) {
                                        // A question gets a new QuestionState with the fixed
                                        // values below, and any other type gets
                                        // QuestionState.EMPTY.
                                        QuestionState(
                                            totalPoint = 5,
                                            bestAnswerArticleId = -1L,
                                            interestedCount = 0
                                        )
                                    } else {
                                        QuestionState.EMPTY
                                    },
                                    isAnonymous = newArticle.article.isAnonymous,
                                    isLiked = false
                                )
                            } else {
                                null
                            }
                        }

                    // Local articles come first, so 2 local articles plus 20 from the server give
                    // 22 items, which can be more than fetchCount.
                    val newArticles = newCreateArticles + articles

                    newArticles
                }
                else -> articles
            }

            //過濾用戶封鎖名單與被用戶封鎖名單
            val excludeBlockList = blockChannelByUser + blockUserChannel
            // Blocking is checked on repository authors before conversion, and deletion is checked
            // after merging with modifications. For example, with 22 articles of which 1 has a
            // blocked author and 2 are deleted locally, 19 are returned.
            val result = copyArticles
                .filter {
                    // The excluded set joins both directions of blocking, so a channel on either
                    // list is hidden.
                    it.author.channelId !in excludeBlockList
                }
                .map {
                    //轉型
                    val useCaseArticle = it.toUseCaseArticle(localProfile)
                    //與本地端資料相結合
                    useCaseArticle.combinedWithModifiedData(modifiedData)
                }
                .filter {
                    //與本地端資料比較有關刪除的文章清單，把刪除的文章過濾
                    it.articleId !in modifiedData.articleDeleteState
                }
            result
        }
    }

    /**
     * 取得需要過濾用戶後的文章來源
     */
    private fun getFilteredArticleSource(
        forumRequest: ForumRequest,
        targetCount: Int,
        attempt: Int,
        userChannelId: Long
    ): Single<List<ForumArticle>> {
        // Fetches one page, keeps the allowed articles and, if too few remain, recurses with the
        // next page and a smaller target, concatenating results in page order.
        return forumListRepository.getArticles(
            forumRequest = forumRequest.toRepositoryRequest()
        ).flatMap { oldArticles ->
            val authorChannelIdList = oldArticles.map { it.author.channelId }

            //需要呼叫判斷有無綁定手機的服務
            phoneAuthenticationUseCase
                .hasPhoneAuthentication(authorChannelIdList)
                .onErrorReturnItem(mapOf())
                .flatMap { hasPhoneMap ->
                    //過濾後的文章
                    val filteredArticles =
                        oldArticles.filter {
                            // Only an explicit false removes an article: an author missing from
                            // the map is kept. If the lookup fails, the map is empty and the whole
                            // page is kept.
                            val hasBindPhone =
                                if (it.author.channelId == userChannelId) {
                                    //若這篇文章作者是自己，有權限觀看
                                    true
                                } else {
                                    //若這篇文章作者有綁定手機，有權限觀看
                                    //沒綁定手機的作者 過濾
                                    hasPhoneMap[it.author.channelId] != false
                                }
                            hasBindPhone
                        }

                    //達到期望值 或 流程已發送過會過濾帳號請假的次數還是無法取得期望值
                    if (oldArticles.isEmpty() || filteredArticles.size >= targetCount || attempt >= FILTER_MAX_ATTEMPT_COUNT) {
                        // Recursion stops on an empty page, once the target is reached, or at the
                        // attempt cap. Otherwise, with a target of 20 where 14 of 20 are kept, it
                        // recurses with target 6 and attempt 1.
                        Single.just(filteredArticles)
                    } else {
                        //發送新的要求，取得新文章清單
                        val newRequest = when (forumRequest) {
                            is ForumRequest.Bookmark ->
                                forumRequest.copy(skipCount = forumRequest.skipCount + forumRequest.fetchCount)
                            is ForumRequest.Channel.LatestArticle ->
                                forumRequest.copy(baseArticleId = oldArticles.last().articleId)
                            is ForumRequest.Channel.PopularArticle ->
                                forumRequest.copy(skipCount = forumRequest.skipCount + forumRequest.fetchCount)
                            is ForumRequest.FollowedChannel.LatestArticle ->
                                forumRequest.copy(oldArticles.last().articleId)
                            is ForumRequest.Stock.LatestArticle ->
                                forumRequest.copy(baseArticleId = oldArticles.last().articleId)
                            is ForumRequest.Stock.PopularArticle ->
                                forumRequest.copy(skipCount = forumRequest.skipCount + forumRequest.fetchCount)
                            is ForumRequest.TopicArticle ->
                                forumRequest.copy(baseArticleId = oldArticles.last().articleId)
                        }
                        // The next request advances skipCount by fetchCount for offset-based
                        // types, or sets baseArticleId to the last raw article's id for
                        // cursor-based ones. Each call still asks for fetchCount articles, so the
                        // combined list can exceed the original target.
                        Single.zip(
                            Single.just(filteredArticles),
                            getFilteredArticleSource(
                                forumRequest = newRequest,
                                targetCount = targetCount - filteredArticles.size,
                                attempt = attempt + 1,
                                userChannelId = userChannelId
                            )
                        ) { oldFilteredArticles, newFilteredArticles ->
                            oldFilteredArticles + newFilteredArticles
                        }
                    }
                }
        }
    }
}
