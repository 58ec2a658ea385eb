package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object RevenueYoyRepositoryDefinition : (Scope, ParametersHolder) -> RevenueYoyRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): RevenueYoyRepository {
        // Unlike the other repository definitions, CacheSource comes before Gson here. The
        // arguments are positional and of different types, so swapping them will not compile.
        return RevenueYoyRepositoryImpl(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<CacheSource>(),
            domainScoped.get<Gson>()
        )
    }
}

/**
 * Applied to a scope block, registers RevenueYoyRepository there; a non-null qualifier must also
 * be given at lookup.
 */
internal class RevenueYoyRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> RevenueYoyRepository
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<RevenueYoyRepository>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = RevenueYoyRepository::class,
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
