package com.privovio.newsflash.module.usecase.forum.singlearticle

import com.privovio.newsflash.module.usecase.forum.Article

import io.reactivex.Single

/**
 * Returns the article and its replies as one flat list; the implementation's author filters always
 * keep index 0.
 */
interface SingleArticleUseCase {

    /**
     * Get a single article including the replies of it.
     *
     * @param articleId See [Article.articleId].
     * @return [Single] with [Article] list onSuccess.
     */
    operator fun invoke(
        articleId: Long,
        forceFromNetwork: Boolean
    ): Single<List<Article>>
}
