/*
 * Implements renaming by forwarding the group id and new name to the provider's renameCustomGroup.
 */
package com.privovio.newsflash.module.usecase.customgroup.set

import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider

class SetCustomGroupNameUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : SetCustomGroupNameUseCase {

    override suspend operator fun invoke(groupId: String, groupName: String): Result<Unit> {
        // The provider's success value is replaced with Unit, and any failure is returned as it
        // is.
        return provider.renameCustomGroup(groupId, groupName).map { }
    }
}
