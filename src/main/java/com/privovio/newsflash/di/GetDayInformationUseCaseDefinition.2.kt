package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Applied to a scope block, registers GetDayInformationUseCase there; a non-null qualifier must
 * also be given at lookup.
 */
internal class GetDayInformationUseCaseDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> GetDayInformationUseCase
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; an empty secondary type list means
        // only the exact primary type resolves it.
        val siFactoryKey = ScopedInstanceFactory<GetDayInformationUseCase>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = GetDayInformationUseCase::class,
                qualifier = qualifier,
                definition = creator,
                kind = Kind.Scoped,
                secondaryTypes = emptyList()
            )
        )
        // Without indexing, the factory is built but never found by get().
        scope.module.indexPrimaryType(instanceFactory = siFactoryKey)
        Pair(scope.module, siFactoryKey)
    }
}
