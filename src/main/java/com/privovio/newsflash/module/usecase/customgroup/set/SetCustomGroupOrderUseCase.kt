/*
 * Suspending operation that takes a list of group ids and reports only success or failure.
 */
package com.privovio.newsflash.module.usecase.customgroup.set

interface SetCustomGroupOrderUseCase {

    suspend operator fun invoke(groupIds: List<String>): Result<Unit>
}
