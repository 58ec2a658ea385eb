/*
 * Implements the operation by handing the group id list, in the order given, to the provider's
 * sortCustomGroup.
 */
package com.privovio.newsflash.module.usecase.customgroup.set

import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider

class SetCustomGroupOrderUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : SetCustomGroupOrderUseCase {

    override suspend operator fun invoke(groupIds: List<String>): Result<Unit> {
        // Only the outcome is kept: a success becomes Unit, and a failure is passed on unchanged.
        return provider.sortCustomGroup(groupIds).map { }
    }
}
