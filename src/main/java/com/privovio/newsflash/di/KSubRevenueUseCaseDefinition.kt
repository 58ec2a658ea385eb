package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object KSubRevenueUseCaseDefinition : (Scope, ParametersHolder) -> KSubRevenueUseCase {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): KSubRevenueUseCase {
        // This uses the unqualified KSubRevenueRepository binding. Injection parameters are
        // ignored, so each instance gets the repository that domainScoped resolves.
        return KSubRevenueUseCaseImpl(
            domainScoped.get<KSubRevenueRepository>()
        )
    }
}

/**
 * 定義關於[KSubRevenueUseCase]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[KSubRevenueUseCase]
 */
internal class KSubRevenueUseCaseScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<KSubRevenueUseCase>
): (ScopeDSL) -> Unit {
    /**
     * Scoped: one instance per open scope of scope.scopeQualifier. Secondary types are empty, so
     * only KSubRevenueUseCase itself resolves to it, not a supertype.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        val builder = BeanDefinition<KSubRevenueUseCase>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = KSubRevenueUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // The definition is unreachable until it is indexed here.
        scope.module.indexPrimaryType(
            ScopedInstanceFactory(builder)
        )
    }
}
