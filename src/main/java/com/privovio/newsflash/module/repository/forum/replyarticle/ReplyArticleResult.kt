/*
 * Holds the id the server assigned to a posted reply.
 */
package com.privovio.newsflash.module.repository.forum.replyarticle

data class ReplyArticleResult(
    val newArticleId: Long
)
