/*
 * Wraps a Koin qualifier in a function of Scope and ParametersHolder that returns the
 * IndustryGrowthRepository bound to that qualifier in domainScope, so it can serve as a factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.industrygrowth.IndustryGrowthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 關於[IndustryGrowthRepository]解析器
 *
 * @property qualifier 此解析器對應的 Koin qualifier
 */
internal class IndustryGrowthRepositoryResolver(
    private val qualifier: Qualifier
): (Scope, ParametersHolder) -> IndustryGrowthRepository {
    /**
     * The scope and parameters go unused, so they never change which instance is returned.
     */
    override fun invoke(
        scope: Scope,
        paramsHolder: ParametersHolder
    ): IndustryGrowthRepository {
        // The instance comes from domainScope under the stored qualifier, not from the passed
        // scope.
        return domainScope.get(qualifier = qualifier)
    }
}
