/*
 * Forwards each article action to the article operation repository, and for bookmark, unbookmark,
 * like and delete it also records the new local state in the user-modify repository once the
 * remote call completes. Report and interest calls pass straight through with no local update.
 * Because doOnComplete runs only on success, a failed repository call leaves the local state
 * unchanged.
 */
package com.privovio.newsflash.module.usecase.forum.operation

import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository

import io.reactivex.Completable

class ArticleOperationUseCaseImpl(
    private val articleOperationRepository: ArticleOperationRepository,
    private val userModifyRepository: UserModifyRepository
) : ArticleOperationUseCase {

    override fun bookmarkArticle(articleId: Long): Completable {
        return articleOperationRepository.bookmarkArticle(articleId)
            .doOnComplete {
                // Bookmark state is set to true here and back to false in cancelBookmarkArticle,
                // so the two calls mirror each other.
                userModifyRepository.setArticleBookmarkState(articleId, true)
            }
    }

    override fun cancelBookmarkArticle(articleId: Long): Completable {
        return articleOperationRepository.cancelBookmarkArticle(articleId)
            .doOnComplete {
                userModifyRepository.setArticleBookmarkState(articleId, false)
            }
    }

    override fun likeArticle(articleId: Long): Completable {
        return articleOperationRepository.likeArticle(articleId)
            .doOnComplete {
                // 通知使用者已經點過讚
                userModifyRepository.setArticleLikeState(articleId, true)
            }
    }

    override fun deleteArticle(articleId: Long): Completable {
        return articleOperationRepository.deleteArticle(articleId)
            .doOnComplete {
                // Unlike the bookmark and like updates, this call passes no flag.
                userModifyRepository.setArticleDelete(articleId)
            }
    }

    override fun reportArticle(articleId: Long, reason: String): Completable {
        return articleOperationRepository.reportArticle(articleId, reason)
    }

    override fun interestedInQuestion(articleId: Long): Completable {
        return articleOperationRepository.interestedInQuestion(articleId)
    }
}
