/*
 * Loads one board by id through SpaceRepository and exposes it as a Board whose readable roles
 * come from the DTO.
 */
package com.privovio.forum.core.spaces

import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.repositories.spaces.dto.BoardDTO
import com.privovio.forum.core.spaces.entities.Board
import com.privovio.forum.core.spaces.entities.Role

/**
 * 取得看板
 */
class GetBoard(private val spaceRepository: SpaceRepository) {

    suspend fun execute(boardId: Long): Result<Board> =
        spaceRepository.getBoard(boardId).mapCatching { DTOBoard(it) }
}

/**
 * Board read from a BoardDTO.
 */
internal class DTOBoard(private val dto: BoardDTO) : Board {
    /**
     * Delegates to the DTO on each call, with no filtering.
     */
    override fun availableRoles(): List<Role> = dto.roles()
}
