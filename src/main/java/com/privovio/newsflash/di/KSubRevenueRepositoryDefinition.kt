package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object KSubRevenueRepositoryDefinition : (Scope, ParametersHolder) -> KSubRevenueRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): KSubRevenueRepository {
        // Gson and CacheSource are resolved from domainScoped rather than created here, so
        // whatever instances that scope holds are reused.
        return KSubRevenueRepositoryImpl(
            domainScoped.get<RealTimeAfterMarketWeb>(),
            domainScoped.get<Gson>(),
            domainScoped.get<CacheSource>()
        )
    }
}

/**
 * 定義關於[KSubRevenueRepository]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[KSubRevenueRepository]
 */
internal class KSubRevenueRepositoryScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<KSubRevenueRepository>
): (ScopeDSL) -> Unit {
    /**
     * Scoped kind keeps one instance per open scope of scope.scopeQualifier. With no secondary
     * types, it resolves only as KSubRevenueRepository, never through a supertype.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        val builder = BeanDefinition<KSubRevenueRepository>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = KSubRevenueRepository::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // Without this indexing the scope cannot find the definition.
        scope.module.indexPrimaryType(
            ScopedInstanceFactory(builder)
        )
    }
}
