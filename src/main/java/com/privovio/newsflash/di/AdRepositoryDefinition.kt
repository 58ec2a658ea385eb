package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.ad.AdRemoteConfig
import com.privovio.newsflash.module.repository.ad.AdRepository
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object AdRepositoryDefinition : (Scope, ParametersHolder) -> AdRepository {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): AdRepository {
        // AdRemoteConfig is constructed directly rather than resolved. Every invoke gets its own
        // instance, and it cannot be replaced through Koin.
        return AdRepository(
            AdRemoteConfig(),
            domainScoped.get<AuthStatusRepository>(),
            domainScoped.get<NewsFlashPrefs>()
        )
    }
}

/**
 * Applied to a scope block, registers AdRepository there; a non-null qualifier must also be given
 * at lookup.
 */
internal class AdRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> AdRepository
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<AdRepository>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = AdRepository::class,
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
