/*
 * Suspending operation that gives one group a new name and reports only success or failure.
 */
package com.privovio.newsflash.module.usecase.customgroup.set

interface SetCustomGroupNameUseCase {

    suspend operator fun invoke(groupId: String, groupName: String): Result<Unit>
}
