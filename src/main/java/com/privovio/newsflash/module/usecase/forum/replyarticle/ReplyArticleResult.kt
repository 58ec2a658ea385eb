/*
 * Carries the id of the article created by a reply.
 */
package com.privovio.newsflash.module.usecase.forum.replyarticle

data class ReplyArticleResult(
    val newArticleId: Long
)
