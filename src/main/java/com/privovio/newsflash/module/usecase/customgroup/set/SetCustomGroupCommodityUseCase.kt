/*
 * Suspending operation that applies a list of commodity ids to one group and reports only success
 * or failure.
 */
package com.privovio.newsflash.module.usecase.customgroup.set

interface SetCustomGroupCommodityUseCase {

    suspend operator fun invoke(groupId: String, commodityIds: List<String>): Result<Unit>
}
