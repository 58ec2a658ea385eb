/*
 * Outcomes of publishing a post: Loading, Success with the new article's id, or Failed with an
 * error code.
 */
package com.privovio.newsflash.screen.forum.post

/**
 * 發文頁的一次性事件
 */
sealed class PostEvent {

    sealed class PostArticle : PostEvent() {
        object Loading : PostArticle()

        data class Success(val newArticleId: Long) : PostArticle()

        data class Failed(val errorCode: Int) : PostArticle()
    }
}
