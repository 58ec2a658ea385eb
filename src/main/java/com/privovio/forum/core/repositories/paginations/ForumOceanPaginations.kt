/*
 * Adapts ForumOcean list calls for reactions, join requests and space members to Pagination. Each
 * paging class sends the count of items it has already received as the offset and wraps each
 * backend item in a Backend2 DTO. The count grows only after a successful call, so a failed page
 * is asked for again at the same offset. ForumOceanFailurePagination wraps any of them so HTTP
 * failures become ServerException.
 */
package com.privovio.forum.core.repositories.paginations

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.backend2ExceptionParsed
import com.privovio.forum.core.repositories.reactions.dto.Backend2ReactionDTO
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO
import com.privovio.forum.core.repositories.reactions.toBackend2Type
import com.privovio.forum.core.repositories.spaces.dto.Backend2JoinRequestDTO
import com.privovio.forum.core.repositories.spaces.dto.Backend2SpaceUserDTO
import com.privovio.forum.core.repositories.spaces.dto.JoinRequestDTO
import com.privovio.forum.core.repositories.spaces.dto.SpaceUserDTO
import com.privovio.forum.core.repositories.spaces.toBackend2Role
import com.privovio.forum.core.spaces.entities.Role

/**
 * Passes every page of [pagination] through [backend2ExceptionParsed].
 */
class ForumOceanFailurePagination<T>(
    private val pagination: Pagination<T>
) : Pagination<T> {
    /**
     * Successful pages come back unchanged.
     */
    override suspend fun next(): Result<List<T>> = pagination.next().backend2ExceptionParsed()
}

/**
 * 文章的反應明細；offset 依實際收到的筆數前進
 */
internal class ArticleReactionsPagination(
    private val forumOceanWeb: ForumOceanWeb,
    private val articleId: Long,
    private val types: List<ReactionType>,
    private val pageSize: Int = 20
) : Pagination<ReactionDTO> {

    /**
     * Example: pages of 20 and then 13 items give offsets 0, 20 and then 33.
     */
    private var fetched = 0

    /**
     * Types with no backend match, where toBackend2Type returns null, are left out of the filter.
     */
    override suspend fun next(): Result<List<ReactionDTO>> = forumOceanWeb.getArticleReactionDetail(
        articleId = articleId,
        type = types.mapNotNull { it.toBackend2Type() },
        offset = fetched,
        limit = pageSize
    ).mapCatching { details ->
        fetched += details.size
        // An empty page leaves the offset unchanged, so later calls repeat the same request.
        details.map { Backend2ReactionDTO(it) }
    }
}

/**
 * 討論版的加入申請
 */
internal class JoinRequestsPagination(
    private val forumOcean: ForumOceanWeb,
    private val spaceId: Long,
    private val pageSize: Int = 20
) : Pagination<JoinRequestDTO> {

    /**
     * Uses the same offset scheme as the reaction pages, without a type filter.
     */
    private var fetched = 0

    override suspend fun next(): Result<List<JoinRequestDTO>> =
        forumOcean.getApprovals(spaceId, fetched, pageSize).mapCatching { approvals ->
            fetched += approvals.size
            approvals.map { Backend2JoinRequestDTO(it) }
        }
}

/**
 * 以關鍵字搜尋討論版的加入申請
 */
internal class SearchPRPagination(
    private val forumOceanWeb: ForumOceanWeb,
    private val spaceId: Long,
    private val keywords: String,
    private val pageSize: Int = 20
) : Pagination<JoinRequestDTO> {

    /**
     * keywords is fixed for each instance, so this offset always refers to one search.
     */
    private var fetched = 0

    override suspend fun next(): Result<List<JoinRequestDTO>> =
        forumOceanWeb.searchApprovals(spaceId, keywords, fetched, pageSize).mapCatching { approvals ->
            fetched += approvals.size
            approvals.map { Backend2JoinRequestDTO(it) }
        }
}

/**
 * 討論版中具有指定角色的成員
 */
internal class SpaceMembersPagination(
    private val forumOcean: ForumOceanWeb,
    private val groupId: Long,
    private val roles: List<Role.Type>,
    private val pageSize: Int = 20
) : Pagination<SpaceUserDTO> {

    private var fetched = 0

    /**
     * Role types become backend positions through toBackend2Role before the call.
     */
    override suspend fun next(): Result<List<SpaceUserDTO>> =
        forumOcean.getGroupMembers(groupId, roles.toBackend2Role(), fetched, pageSize).mapCatching { members ->
            fetched += members.size
            members.map { Backend2SpaceUserDTO(it) }
        }
}
