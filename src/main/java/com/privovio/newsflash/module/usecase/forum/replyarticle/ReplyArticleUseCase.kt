package com.privovio.newsflash.module.usecase.forum.replyarticle

import io.reactivex.Single

/**
 * Posts a reply to an existing article and emits the new article's id.
 */
interface ReplyArticleUseCase {

    /**
     * Reply an article.
     *
     * @param param See [ReplyArticleParam].
     * @return [Single] with [ReplyArticleResult] which contains new article id onSuccess.
     */
    fun replyArticle(param: ReplyArticleParam): Single<ReplyArticleResult>
}
