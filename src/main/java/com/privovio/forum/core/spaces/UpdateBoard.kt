/*
 * Renames a board and sets who may join, reloading the board to carry over its member-type roles
 * and wrapping any failure in a Result.
 */
package com.privovio.forum.core.spaces

import com.privovio.forum.core.repositories.spaces.SpaceRepository
import com.privovio.forum.core.spaces.entities.Role
import kotlin.coroutines.cancellation.CancellationException

/**
 * 更新看板設定
 *
 * @constructor
 *
 * @param spaceRepository
 * @param getBoard
 */
class UpdateBoard(
    private val spaceRepository: SpaceRepository,
    private val getBoard: GetBoard
) {

    /**
     * 執行
     *
     * @param boardId
     * @param name
     * @param whoCanJoin
     * @return
     */
    suspend fun execute(boardId: Long, name: String, whoCanJoin: Role): Result<Unit> {
        return try {
            // getOrThrow turns a failed lookup into an exception that the catch blocks below
            // handle.
            val oldBoard = getBoard.execute(boardId).getOrThrow()

            // Roles of any other type are left out of what is sent.
            val memberRoles = oldBoard.availableRoles()
                .filter { it.type() == Role.Type.MEMBER }

            spaceRepository.updateBoard(
                boardId,
                name,
                memberRoles,
                whoCanJoin.id()
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an ordinary failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
