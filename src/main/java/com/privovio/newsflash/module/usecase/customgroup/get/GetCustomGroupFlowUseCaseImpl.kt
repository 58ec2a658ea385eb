/*
 * Hands out the module provider's customGroups flow directly, without mapping or filtering, so
 * that flow's emission rules apply unchanged.
 */
package com.privovio.newsflash.module.usecase.customgroup.get

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.newsflash.module.usecase.customgroup.adapter.ModuleCustomGroupProvider
import kotlinx.coroutines.flow.Flow

class GetCustomGroupFlowUseCaseImpl(
    private val provider: ModuleCustomGroupProvider
) : GetCustomGroupFlowUseCase {

    override fun invoke(): Flow<List<CustomGroup>> {
        return provider.customGroups
    }
}
