/*
 * Implements the operation by fetching the provider's custom group data list and then discarding
 * the list itself.
 */
package com.privovio.newsflash.module.usecase.customgroup.sync

import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider

class SyncCustomGroupUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : SyncCustomGroupUseCase {

    override suspend operator fun invoke(): Result<Unit> {
        // map drops the fetched list, so a caller learns only whether the fetch succeeded or
        // failed.
        return provider.getCustomGroupDataList().map { }
    }
}
