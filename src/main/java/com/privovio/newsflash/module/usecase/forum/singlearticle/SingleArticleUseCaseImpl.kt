/*
 * Loads one article thread and prepares it for display. The repository list may first lose replies
 * whose authors lack phone authentication. It is then zipped with two block lists, the user
 * profile and local modify data. Each article is converted and merged with modified data, and
 * articles by blocked channels or marked deleted are dropped. The first item survives the author
 * and block filters, but not the deletion filter.
 */
package com.privovio.newsflash.module.usecase.forum.singlearticle

import com.privovio.newsflash.module.repository.forum.singlearticle.SingleArticleRepository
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

class SingleArticleUseCaseImpl constructor(
    private val singleArticleRepository: SingleArticleRepository,
    private val blocklistUseCase: BlocklistUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val userModifyRepository: UserModifyRepository,
    private val forumFilterUseCase: ForumFilterUseCase,
    private val phoneAuthenticationUseCase: PhoneAuthenticationUseCase
) : SingleArticleUseCase {

    override fun invoke(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>> {
        // Takes the first profile emission and fails if none arrives; this Single is subscribed
        // once for each zip that uses it.
        val userProfileSingle = userProfileUseCase
            .getProfile()
            .firstOrError()
            .subscribeOn(Schedulers.io())
        // fromCallable defers reading the modify data until subscription.
        val modifyDataSingle = Single
            .fromCallable { userModifyRepository.getModifyData() }
        // blockingFirst runs when invoke is called, blocking the caller until the setting emits,
        // so the branch is fixed before anything is subscribed.
        val getArticleSingle =
            if (forumFilterUseCase.isFilterNonBindPhoneAuthor().blockingFirst()) {
                singleArticleRepository.getArticle(articleId, forceFromNetwork)
                    .flatMap { articleList ->
                        val authorIds = articleList.map { it.author.channelId }
                        // A failed lookup becomes an empty map, so no author is hidden.
                        phoneAuthenticationUseCase.hasPhoneAuthentication(authorIds)
                            .onErrorReturnItem(emptyMap())
                            .let { authPhoneStatus ->
                                Single.zip(
                                    authPhoneStatus,
                                    userProfileSingle.map { it.channelId },
                                    { authMap, currentChannelId ->
                                        // The first item is always kept; other authors without phone authentication are hidden
                                        articleList.filterIndexed { index, article ->
                                            var shouldDisplay = true
                                            val authorChannelId = article.author.channelId
                                            if (authorChannelId != currentChannelId) {
                                                // Only an explicit false hides an item; a missing
                                                // entry gives null and keeps it. Example: current
                                                // user D, items A, B, C and map {A=false, B=false}:
                                                // A stays at index 0, B is hidden, C stays.
                                                shouldDisplay =
                                                    !(authMap[authorChannelId] == false && index != 0)
                                            }
                                            shouldDisplay
                                        }
                                    }
                                )
                            }
                    }
            } else {
                singleArticleRepository.getArticle(articleId, forceFromNetwork)
            }
        // If any of the five sources fails, the whole result fails.
        return Single.zip(
            getArticleSingle,
            blocklistUseCase.getChannelBlockByUser(),
            blocklistUseCase.getChannelBlockUser(),
            userProfileSingle,
            modifyDataSingle,
            { articleList, channelBlockByUserUserList, channelBlockUserUserList, userProfile, modifyData ->
                articleList.map { article ->
                    article.toUseCaseArticle(userProfile).combinedWithModifiedData(
                        modifyData = modifyData
                    )
                }.let { transformArticleList ->
                    val blockList = channelBlockByUserUserList + channelBlockUserUserList
                    // Indices come from the full converted list, so index 0 is the first
                    // repository item.
                    transformArticleList.filterIndexed { index, article ->
                        index == 0 || blockList.none { it == article.author.channelId }
                    }
                }.filter {
                    // This runs after the block filter, so even the first item is removed if its
                    // id is marked deleted.
                    !modifyData.articleDeleteState.containsKey(it.articleId)
                }
            }
        )
    }

}
