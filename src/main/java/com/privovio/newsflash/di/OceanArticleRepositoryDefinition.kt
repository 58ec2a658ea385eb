package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object OceanArticleRepositoryDefinition : (Scope, ParametersHolder) -> OceanArticleRepository {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): OceanArticleRepository {
        // Arguments are positional and follow the constructor's order. If MobileService, User or
        // CacheSource has no definition, get throws when this is resolved.
        return OceanArticleRepositoryImpl(
            domainScoped.get<MobileService>(),
            domainScoped.get<User>(),
            domainScoped.get<CacheSource>()
        )
    }
}

/**
 * Applied to a scope block, registers OceanArticleRepository there; a non-null qualifier must also
 * be given at lookup.
 */
internal class OceanArticleRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> OceanArticleRepository
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<OceanArticleRepository>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = OceanArticleRepository::class,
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
