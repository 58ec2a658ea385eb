/*
 * Fetches an article DTO by id and exposes it as the Article interface through DTOArticle, which
 * reads each field from the DTO on every call.
 */
package com.privovio.forum.core.articles

import com.privovio.forum.core.articles.entities.Article
import com.privovio.forum.core.repositories.articles.ArticleRepository
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO

/**
 * 取得單篇文章
 */
class GetArticle(private val repo: ArticleRepository) {

    suspend fun execute(id: Long): Result<Article> = repo.get(id).mapCatching { DTOArticle(it) }
}

/**
 * Article read from an ArticleDTO.
 */
internal class DTOArticle(private val dto: ArticleDTO) : Article {
    /**
     * Each getter delegates to the DTO reference it holds, so nothing is copied at construction.
     */
    override fun id(): Long = dto.id()
    override fun type(): Article.Type = dto.type()
    override fun state(): Article.State = dto.state()
    override fun isReported(): Boolean = dto.isReported()
}
