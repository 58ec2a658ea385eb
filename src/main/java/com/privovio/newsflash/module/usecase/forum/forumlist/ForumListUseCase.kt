/*
 * A single invoke operator lets callers use an instance like a function, turning a ForumRequest
 * into one list of articles.
 */
package com.privovio.newsflash.module.usecase.forum.forumlist

import com.privovio.newsflash.module.usecase.forum.Article
import io.reactivex.Single
import module.usecase.forum.forumlist.ForumRequest

interface ForumListUseCase {
    operator fun invoke(forumRequest: ForumRequest): Single<List<Article>>
}
