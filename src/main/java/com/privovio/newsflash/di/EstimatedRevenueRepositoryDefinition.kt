package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepositoryImpl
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

/**
 * Definition for [EstimatedRevenueRepository].
 */
internal object EstimatedRevenueRepositoryDefinition : (Scope, ParametersHolder) -> EstimatedRevenueRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EstimatedRevenueRepository {
        // Arguments are positional and must follow the constructor's order. Gson and CacheSource
        // come from the scope, not created here, so they must be registered elsewhere.
        return EstimatedRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>(),
        )
    }
}

/**
 * 定義關於[EstimatedRevenueRepository]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[EstimatedRevenueRepository]
 */
internal class EstimatedRevenueRepositoryScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<EstimatedRevenueRepository>
): (ScopeDSL) -> Unit {
    /**
     * Scoped: one instance per open scope of scope.scopeQualifier. With no secondary types, it
     * resolves only as EstimatedRevenueRepository, never by a supertype.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        val builder = BeanDefinition<EstimatedRevenueRepository>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = EstimatedRevenueRepository::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // Without this indexing the definition is not found in the scope.
        scope.module.indexPrimaryType(
            ScopedInstanceFactory(builder)
        )
    }
}
