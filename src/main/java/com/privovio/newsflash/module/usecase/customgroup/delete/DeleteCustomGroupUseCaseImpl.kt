/*
 * Deletes a group by id through the module provider and returns the reported list as CustomGroup.
 */
package com.privovio.newsflash.module.usecase.customgroup.delete

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider

class DeleteCustomGroupUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : DeleteCustomGroupUseCase {
    override suspend fun invoke(groupId: String): Result<List<CustomGroup>> {
        val result = provider.deleteCustomGroup(groupId)
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().map { CustomGroup(it.docNo, it.docName, it.stockList) })
        } else {
            // A failed Result always carries an exception, so the original error is passed on.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
