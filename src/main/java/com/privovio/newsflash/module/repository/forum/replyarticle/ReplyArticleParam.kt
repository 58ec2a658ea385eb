/*
 * Carries the inputs for one forum reply; the repository sends only the first image in the list
 * and treats a null club flag as false.
 */
package com.privovio.newsflash.module.repository.forum.replyarticle

import java.io.File

data class ReplyArticleParam(
    val stockId: String?,
    val articleId: Long,
    val content: String,
    val images: List<File>,
    val isUseClubToReply: Boolean?
)
