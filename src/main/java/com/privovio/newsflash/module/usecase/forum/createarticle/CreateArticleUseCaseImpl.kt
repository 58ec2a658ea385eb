/*
 * Converts a regular or question article request into the repository's parameter type and submits
 * it through the create-article repository. Only after creation succeeds does it record the
 * article locally through the user-modify repository, filed under a stock id. It then reduces the
 * reply to just the new article id. Because the local write happens in doOnSuccess, a failed
 * creation never records anything, and the write always finishes before the caller sees the
 * result.
 */
package com.privovio.newsflash.module.usecase.forum.createarticle

import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepository
import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleParam as RepoCreateArticleParam
import com.privovio.newsflash.module.repository.usermodify.ArticleParam
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import io.reactivex.Single

class CreateArticleUseCaseImpl(
    private val createArticleRepository: CreateArticleRepository,
    private val userModifyRepository: UserModifyRepository
) : CreateArticleUseCase {

    override fun createArticle(param: CreateArticleParam): Single<CreateArticleResult> {
        // Both branches pass content, stock id, mentions, images and video in the same order; only
        // the question branch adds the stock image, bonus and anonymity flag.
        val repoParam = when (param) {
            is CreateArticleParam.RegularArticle -> {
                RepoCreateArticleParam.Article(
                    param.content,
                    param.stockId,
                    param.mentionStockIds,
                    param.images,
                    param.videoUrl
                )
            }
            is CreateArticleParam.QuestionArticle -> {
                RepoCreateArticleParam.Question(
                    param.content,
                    param.stockId,
                    param.mentionStockIds,
                    param.images,
                    param.videoUrl,
                    param.stockImage,
                    param.askBonus,
                    param.isAnonymous,
                )
            }
        }

        return createArticleRepository.createArticle(repoParam)
            .doOnSuccess {
                // Fall back to the only mentioned stock when no stock id is given
                val stockId = param.stockId ?: param.mentionStockIds.singleOrNull()
                // Nothing is recorded when there is no usable stock. For example, a null stockId
                // with mentions ["A","B"] gives singleOrNull() = null, so the step is skipped. A
                // stockId of "" is skipped too.
                if (stockId.isNullOrEmpty()) return@doOnSuccess
                // The create time comes from the device clock when success arrives. Images are
                // stored as local absolute paths, a missing video becomes "", and regular articles
                // are never marked anonymous.
                userModifyRepository.setArticleCreate(
                    stockId = stockId,
                    data = ArticleParam(
                        articleId = it.newArticleId,
                        content = param.content,
                        createTime = System.currentTimeMillis(),
                        contentImage = param.images.map { imageFile -> imageFile.absolutePath },
                        contentVideoUrl = param.videoUrl ?: "",
                        stockTags = param.mentionStockIds,
                        isQuestion = param is CreateArticleParam.QuestionArticle,
                        isAnonymous = (param as? CreateArticleParam.QuestionArticle)?.isAnonymous
                            ?: false
                    )
                )
            }
            .map { CreateArticleResult(newArticleId = it.newArticleId) }
    }
}
