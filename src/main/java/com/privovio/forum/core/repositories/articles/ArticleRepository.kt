/*
 * Declares the suspending operations for reading, editing, deleting and creating articles, along
 * with queries about members. Apart from the channel listing, every operation reports success or
 * failure through a Result rather than a plain value.
 */
package com.privovio.forum.core.repositories.articles

import com.privovio.forum.core.articles.entities.EditArticleInfo
import com.privovio.forum.core.articles.entities.Media
import com.privovio.forum.core.articles.entities.OpenGraph
import com.privovio.forum.core.articles.entities.StockTag
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO
import com.privovio.forum.core.repositories.articles.dto.ExchangeCounterDTO

interface ArticleRepository {

    /**
     * This is the only member that does not return a Result; callers page through a Pagination of
     * ArticleDTO instead.
     */
    suspend fun get(channelName: List<String>): Pagination<ArticleDTO>

    suspend fun get(id: Long): Result<ArticleDTO>

    suspend fun delete(id: Long): Result<Unit>

    suspend fun update(id: Long, editInfo: EditArticleInfo): Result<Unit>

    suspend fun interest(id: Long): Result<Unit>

    suspend fun getExchangeCounter(memberId: Long): Result<ExchangeCounterDTO>

    suspend fun isMemberSubscribe(memberId: Long): Result<Boolean>

    /**
     * The create variants share the tags, media and openGraph parameters, and each yields a Long
     * on success; they differ only in their leading parameters.
     */
    suspend fun create(
        title: String,
        content: String,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long>

    suspend fun createColumnArticle(
        title: String,
        content: String,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long>

    /**
     * Unlike create, this takes no title but a groupId and an asPosition flag.
     */
    suspend fun createGroupArticle(
        groupId: Long,
        content: String,
        asPosition: Boolean,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long>

    suspend fun createSpaceArticle(
        boardId: Long,
        title: String,
        content: String,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long>

    /**
     * This also takes no title, with an isAnonymous flag in place of a target id.
     */
    suspend fun createQuestion(
        content: String,
        isAnonymous: Boolean,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long>

    suspend fun exchangeForColumnArticle(articleId: Long): Result<Unit>

    suspend fun removeCollectedArticle(id: Long): Result<Unit>

    suspend fun collectArticle(id: Long): Result<Unit>

    suspend fun deleteSpaceArticle(articleId: Long): Result<Unit>
}
