package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/** Registers [DayKDataRepository] as a scoped definition in the given scope. */
internal class DayKDataRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, DayKDataRepository>
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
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
