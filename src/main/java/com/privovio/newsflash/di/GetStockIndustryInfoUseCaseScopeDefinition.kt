/*
 * Adds a scoped GetStockIndustryInfoUseCase definition to the module behind the ScopeDSL it
 * receives. The builder function supplied at construction is what Koin runs to create the instance
 * for a scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class GetStockIndustryInfoUseCaseScopeDefinition(
    private val qualifier: Qualifier,
    private val function: Function2<Scope, ParametersHolder, GetStockIndustryInfoUseCase>
): Function1<ScopeDSL, Unit> {

    // Registers a scoped definition in the module of the given scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // This must be read before the next line's local qualifier shadows the field. Otherwise
        // both qualifier slots of the definition would hold the scope's qualifier.
        val qualifiervar = qualifier
        val function = function
        val qualifier = scopeDsl.scopeQualifier
        val kind:Kind = Kind.Scoped
        // With an empty list, the instance can be reached only as GetStockIndustryInfoUseCase, not
        // through any supertype.
        val secondaryTypes:List<KClass<*>> = emptyList()
        val definition = BeanDefinition(
            qualifier,
            GetStockIndustryInfoUseCase::class,
            qualifiervar,
            function,
            kind,
            secondaryTypes)

        val instancefactory = ScopedInstanceFactory(definition)
        scopeDsl.module.indexPrimaryType(instancefactory)
        Pair(scopeDsl.module, instancefactory)
    }
}
