/*
 * Pages through the reaction details of one comment with an offset. The offset advances by the
 * number of items each successful page returned, and the results are converted to
 * Backend2ReactionDTO.
 */
package com.privovio.forum.core.repositories.paginations

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.reactions.dto.Backend2ReactionDTO
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO
import com.privovio.forum.core.repositories.reactions.toBackend2Type

/**
 * 抓取文章留言的 reactions detail
 */
internal class CommentReactionsPagination(
    private val service: ForumOceanWeb,
    private val articleId: Long,
    private val commentId: Long,
    private val reactionType: List<ReactionType>,
    private val pageSize: Int = 20
) : Pagination<ReactionDTO> {

    /**
     * Running count of fetched reactions, used as the next offset. It is never reset, and no end
     * flag stops requests after the last page.
     */
    private var fetched = 0

    override suspend fun next(): Result<List<ReactionDTO>> {
        return service.getReactionDetail(
            articleId = articleId,
            commentId = commentId,
            type = reactionType.mapNotNull {
                // Reaction types whose toBackend2Type result is null are left out of the request.
                it.toBackend2Type()
            },
            offset = fetched,
            limit = pageSize
        ).runCatching {
            val dtos = getOrThrow()
            // Updated only on success. For example, pages of 20 and then 7 make the next offset
            // 27, while a failed call leaves the offset unchanged.
            fetched += dtos.size
            dtos
        }.mapCatching { backend2Reactions ->
            // 抓到之後要變成 DTO 回傳
            backend2Reactions.map {
                Backend2ReactionDTO(it)
            }
        }
    }

}
