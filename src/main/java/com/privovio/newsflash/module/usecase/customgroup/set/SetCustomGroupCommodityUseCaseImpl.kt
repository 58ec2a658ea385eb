/*
 * Implements the commodity-setting operation by forwarding the group id and commodity ids to the
 * provider's sortStockInGroup.
 */
package com.privovio.newsflash.module.usecase.customgroup.set

import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider

class SetCustomGroupCommodityUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : SetCustomGroupCommodityUseCase {

    override suspend operator fun invoke(groupId: String, commodityIds: List<String>): Result<Unit> {
        // Mapping with an empty lambda replaces the provider's success value with Unit, and a
        // failed Result passes through unchanged.
        return provider.sortStockInGroup(groupId, commodityIds).map { }
    }
}
