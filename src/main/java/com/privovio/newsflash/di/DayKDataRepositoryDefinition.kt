package com.privovio.newsflash.di

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object DayKDataRepositoryDefinition :
    Function2<Scope, ParametersHolder, DayKDataRepository> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DayKDataRepository {
        // Takes the same three services as the index composite repository, in the same order:
        // MobileService, CacheSource, then User.
        return DayKDataRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}

/** Registers [DayKDataRepository] as a scoped definition in the given scope. */
internal class DayKDataRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, DayKDataRepository>
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // Scoped: each instance of the scope named by scopeQualifier holds its own repository,
        // reused until that scope closes. Only DayKDataRepository itself is indexed.
        scopeDsl.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    scopeDsl.scopeQualifier,
                    DayKDataRepository::class,
                    qualifier,
                    definition,
                    Kind.Scoped,
                    listOf()
                )
            )
        )
    }
}
