/*
 * Creates a group by name through the module provider and returns the reported group list
 * converted to CustomGroup.
 */
package com.privovio.newsflash.module.usecase.customgroup.create

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider

class CreateCustomGroupUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : CreateCustomGroupUseCase {
    override suspend fun invoke(name: String): Result<List<CustomGroup>> {
        val result = provider.addCustomGroup(name)
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().map { CustomGroup(it.docNo, it.docName, it.stockList) })
        } else {
            // A failed Result always carries an exception, so the original error is rewrapped
            // unchanged.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
