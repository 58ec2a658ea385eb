/*
 * Posts a forum reply: copies the use-case parameters into the repository's parameter type, calls
 * the repository, and keeps only the new article id from its response; repository errors pass
 * through unchanged.
 */
package com.privovio.newsflash.module.usecase.forum.replyarticle

import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepository
import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleParam as ReplyArticleRepositoryParam

import io.reactivex.Single

class ReplyArticleUseCaseImpl constructor(
    private val replyArticleRepository: ReplyArticleRepository
) : ReplyArticleUseCase {

    override fun replyArticle(param: ReplyArticleParam): Single<ReplyArticleResult> {
        // Arguments are positional, so their order must match the repository constructor.
        val useCaseParam =
            ReplyArticleRepositoryParam(
                param.stockId,
                param.articleId,
                param.content,
                param.images,
                param.isUseClubToReply
            )
        return replyArticleRepository.replyArticle(useCaseParam).map {
            ReplyArticleResult(newArticleId = it.newArticleId)
        }
    }
}
