package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object GetRevenueYoyUseCaseDefinition : (Scope, ParametersHolder) -> GetRevenueYoyUseCase {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): GetRevenueYoyUseCase {
        // No qualifier is given, so the unqualified RevenueYoyRepository binding in domainScoped
        // is used.
        return GetRevenueYoyUseCaseImpl(
            domainScoped.get<RevenueYoyRepository>()
        )
    }
}

/**
 * Applied to a scope block, registers GetRevenueYoyUseCase there; a non-null qualifier must also
 * be given at lookup.
 */
internal class GetRevenueYoyUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> GetRevenueYoyUseCase
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<GetRevenueYoyUseCase>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = GetRevenueYoyUseCase::class,
                qualifier = qualifier,
                definition = creator,
                kind = Kind.Scoped,
                secondaryTypes = emptyList()
            )
        )
        // Without indexing, get() never finds this factory.
        scope.module.indexPrimaryType(instanceFactory = siFactoryKey)
        Pair(scope.module, siFactoryKey)
    }
}
