package com.privovio.newsflash.module.usecase.forum.replyarticle

import java.io.File

/**
 * @property stockId 個股id
 * @param articleId Article id.
 * @param content New article content.
 * @param images 圖片檔案
 * @param isUseClubToReply 是否使用社團身分回覆
 */
data class ReplyArticleParam(
    val stockId: String?,
    val articleId: Long,
    val content: String,
    val images: List<File>,
    val isUseClubToReply:Boolean?
)
