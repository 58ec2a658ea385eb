/*
 * Contract for posting a reply to an article, emitting the id the server gives the new reply.
 */
package com.privovio.newsflash.module.repository.forum.replyarticle

import io.reactivex.Single

interface ReplyArticleRepository {

    fun replyArticle(
        param: ReplyArticleParam
    ): Single<ReplyArticleResult>
}
