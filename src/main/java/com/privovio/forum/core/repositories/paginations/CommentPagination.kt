/*
 * Pages through an article's comments using a cursor. Each call sends the id of the last comment
 * seen, marks the end once a page returns fewer than pageSize items, and maps the results to
 * Backend2CommentDTO.
 */
package com.privovio.forum.core.repositories.paginations

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.comments.dto.Backend2CommentDTO
import com.privovio.forum.core.repositories.comments.dto.CommentDTO

/**
 * [CommentDTO] 分頁器
 * 抓取文章底下的留言區，一次預設抓取 20 筆
 *
 * @param forumOceanWeb web service
 * @param articleId 欲抓取的文章 ID
 * @param pageSize 一次抓幾筆留言，預設 20
 * @param asc 排序
 * - true : 由舊至新
 * - false : 由新至舊
 */
class CommentPagination(
    private val forumOceanWeb: ForumOceanWeb,
    private val articleId: Long,
    private val pageSize: Int = 20,
    private val asc: Boolean = false
) : Pagination<CommentDTO> {

    private var reachEnd = false

    // for iterator
    private var lastId: Long? = null

    override suspend fun next(): Result<List<CommentDTO>> {
        // Once the end is reached, no request is made. A failure never sets reachEnd or moves
        // lastId, so a retry repeats the same cursor.
        if (reachEnd) return Result.success(emptyList())
        // On the first call, ascending order sends cursor 0 while descending sends null.
        val cursor = if (asc) {
            lastId ?: 0L
        } else {
            lastId
        }
        // The offset's sign follows asc: pageSize 20 gives -20 ascending and 20 descending.
        val offset = if (asc) {
            -pageSize
        } else {
            pageSize
        }
        return forumOceanWeb.getComment(
            articleId = articleId,
            cursor = cursor,
            offset = offset
        ).runCatching {
            val backend2CommentDtos = getOrThrow()
            if (backend2CommentDtos.size < pageSize) {
                // 如果抓到的筆數小於 page size，會認為是抓到盡頭
                reachEnd = true
            }
            // An empty page resets lastId to null, but it is also shorter than pageSize, so later
            // calls stop at reachEnd.
            lastId = backend2CommentDtos.lastOrNull()?.id
            backend2CommentDtos.map { backend2CommentDto ->
                Backend2CommentDTO(backend2CommentDto)
            }
        }
    }
}
