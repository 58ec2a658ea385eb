package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal object DayKDataUseCaseDefinition: Function2<Scope, ParametersHolder, DayKDataUseCase>  {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DayKDataUseCase {
        // Depends only on DayKDataRepository, resolved from the scope, so its registered
        // definition determines which instance is passed.
        return DayKDataUseCaseImpl(
            scope.get<DayKDataRepository>()
        )
    }

}

/** Registers [DayKDataUseCase] as a scoped definition in the given scope. */
internal class DayKDataUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, DayKDataUseCase>
) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // With an empty secondary-type list, the use case is reachable only by its own class and
        // qualifier inside the scope named by scopeQualifier, one instance per scope instance.
        scopeDsl.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition(
                    scopeDsl.scopeQualifier,
                    DayKDataUseCase::class,
                    qualifier,
                    definition,
                    Kind.Scoped,
                    listOf()
                )
            )
        )
    }
}
