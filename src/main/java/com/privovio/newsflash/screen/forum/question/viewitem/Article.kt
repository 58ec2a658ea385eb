/*
 * Fields every article row on the question screen reads. As a QuestionListItem, each row also has
 * a viewType and an id.
 */
package com.privovio.newsflash.screen.forum.question.viewitem

import com.privovio.newsflash.module.repository.forum.singlearticle.SingleArticleRepository

/**
 * 問答頁中的文章(問題或回答)
 */
interface Article : QuestionListItem {
    /**
     * Implementers supply all of these; only isAnonymous has a default.
     */
    val articleId: Long
    val authorChannelId: Long
    val authorName: String
    val authorImage: String
    val createTime: Long
    val content: String
    val contentImage: List<String>
    val likeCount: Int
    val isLiked: Boolean
    val authorLevel: Int
    val isFromUser: Boolean
    val isKol: Boolean

    /**
     * Anonymous posts come with the shared anonymous author name.
     */
    val isAnonymous: Boolean
        get() = authorName == SingleArticleRepository.ANONYMOUS_AUTHOR_NAME
}
