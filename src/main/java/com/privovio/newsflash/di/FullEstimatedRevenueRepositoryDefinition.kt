package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepository
import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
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
 * Definition for [FullEstimatedRevenueRepository].
 */
internal object FullEstimatedRevenueRepositoryDefinition : (Scope, ParametersHolder) -> FullEstimatedRevenueRepository {
    /**
     * Koin calls this when the repository is resolved. parametersHolder is never read, so
     * parameters passed at injection are ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): FullEstimatedRevenueRepository {
        // A new Impl is built on each invoke. If either dependency is unbound in this scope, get
        // throws here rather than when the module loads.
        return FullEstimatedRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<CacheSource>()
        )
    }
}

/**
 * 定義關於[FullEstimatedRevenueRepository]
 *
 * @property qualifier 此定義對應的 Koin qualifier
 * @property definition 定義如何創建[FullEstimatedRevenueRepository]
 */
internal class FullEstimatedRevenueRepositoryScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<FullEstimatedRevenueRepository>
): (ScopeDSL) -> Unit {
    /**
     * Kind.Scoped keeps one instance for each open scope of scope.scopeQualifier. Secondary types
     * are empty, so only FullEstimatedRevenueRepository itself resolves to it, not a supertype.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        val builder = BeanDefinition<FullEstimatedRevenueRepository>(
            scopeQualifier = scope.scopeQualifier,
            primaryType = FullEstimatedRevenueRepository::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = emptyList()
        )
        // Indexing by primary type is what lets a lookup in the scope find this definition.
        scope.module.indexPrimaryType(
            ScopedInstanceFactory(builder)
        )
    }
}
