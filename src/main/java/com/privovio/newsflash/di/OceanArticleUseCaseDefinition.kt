package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCase
import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCaseImpl
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object OceanArticleUseCaseDefinition : (Scope, ParametersHolder) -> OceanArticleUseCase {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): OceanArticleUseCase {
        // OceanArticleRepository must be resolvable in domainScoped when this use case is created,
        // or get throws.
        return OceanArticleUseCaseImpl(
            domainScoped.get<OceanArticleRepository>(),
            domainScoped.get<StockPropertyUseCase>()
        )
    }
}

/**
 * Applied to a scope block, registers OceanArticleUseCase there; a non-null qualifier must also be
 * given at lookup.
 */
internal class OceanArticleUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> OceanArticleUseCase
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<OceanArticleUseCase>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = OceanArticleUseCase::class,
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
