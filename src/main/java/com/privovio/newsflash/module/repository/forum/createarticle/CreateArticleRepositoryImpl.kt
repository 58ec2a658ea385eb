/*
 * Sends a CreateArticleParam to the mobile ocean service as either a plain article or a question,
 * and turns the response into the new id.
 */
package com.privovio.newsflash.module.repository.forum.createarticle

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.CreateArticleResponse
import com.privovio.newsflash.internal.RequestFailedException
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * The article is tagged with its stock and every mentioned stock. A question also carries the
 * stock's picture, after the user's own images.
 */
class CreateArticleRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb
) : CreateArticleRepository {

    override fun createArticle(param: CreateArticleParam): Single<CreateArticleResult> {
        // Built before the call, with the page stock first: stockId "2330" with mentions ["2330",
        // "", "2317"] gives ["2330", "2317"].
        val stockTags = (listOfNotNull(param.stockId) + param.mentionStockIds)
            .filter { it.isNotEmpty() }
            .distinct()
        // Any exception thrown inside the block, including one from getOrThrow, errors the
        // returned Single.
        return rxSingle {
            // A Question maps askBonus to askPoint; listOfNotNull leaves the images unchanged when
            // stockImage is null.
            when (param) {
                is CreateArticleParam.Article -> mobileOceanWeb.createArticle(
                    content = param.content,
                    stockTags = stockTags,
                    images = param.images,
                    videoUrl = param.videoUrl
                )
                is CreateArticleParam.Question -> mobileOceanWeb.createQuestion(
                    content = param.content,
                    stockTags = stockTags,
                    images = param.images + listOfNotNull(param.stockImage),
                    videoUrl = param.videoUrl,
                    askPoint = param.askBonus,
                    isAnonymous = param.isAnonymous
                )
            }.getOrThrow()
        }.map { it.toResult() }
    }

    /**
     * A response without success and a new id fails the Single.
     */
    private fun CreateArticleResponse.toResult(): CreateArticleResult {
        // Copied to a local so that the null check below smart-casts it to Long.
        val newArticleId = newArticleId
        // A null isSuccess counts as failure, as false does.
        if (isSuccess != true || newArticleId == null) throw RequestFailedException()
        return CreateArticleResult(newArticleId = newArticleId)
    }
}
