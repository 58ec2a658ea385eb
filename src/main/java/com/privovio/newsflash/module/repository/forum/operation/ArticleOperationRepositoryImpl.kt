/*
 * Runs the single-article actions (like, delete, report, bookmark and interest in a question)
 * against the ocean services. Each is a Completable whose call starts on subscription.
 */
package com.privovio.newsflash.module.repository.forum.operation

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.internal.RequestFailedException
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

/**
 * A failed call errors the Completable with the service's exception.
 */
class ArticleOperationRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val oceanWeb: OceanWeb
) : ArticleOperationRepository {

    override fun likeArticle(articleId: Long): Completable = rxCompletable {
        oceanWeb.likeArticle(articleId).getOrThrow()
    }

    /**
     * Completes once the service call returns without failure; the response content is not read.
     */
    override fun deleteArticle(articleId: Long): Completable = rxCompletable {
        oceanWeb.deleteArticle(articleId).getOrThrow()
    }

    override fun reportArticle(articleId: Long, reason: String): Completable = rxCompletable {
        oceanWeb.reportArticle(articleId, reason).getOrThrow()
    }

    /**
     * Bookmarking maps to the service's collect call, and cancelling maps to cancelCollectArticle.
     */
    override fun bookmarkArticle(articleId: Long): Completable = rxCompletable {
        oceanWeb.collectArticle(articleId).getOrThrow()
    }

    override fun cancelBookmarkArticle(articleId: Long): Completable = rxCompletable {
        oceanWeb.cancelCollectArticle(articleId).getOrThrow()
    }

    /**
     * One point is offered for the answers; a response without success fails the Completable.
     */
    override fun interestedInQuestion(articleId: Long): Completable = rxCompletable {
        // getOrThrow covers only a failed call. This call also answers with a success flag, which
        // is checked next.
        val response = mobileOceanWeb.addInterestedInArticleInfo(articleId, 1).getOrThrow()
        // A null flag fails as well, as false does.
        if (response.isSuccess != true) throw RequestFailedException()
    }
}
