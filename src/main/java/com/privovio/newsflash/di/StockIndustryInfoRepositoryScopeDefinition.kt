/*
 * Adds StockIndustryInfoRepository to the enclosing scope's module as a scoped definition whose
 * builder is the function handed in. Each scope instance gets its own instance, which is created
 * on first request and then reused.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.stockindustryinfo.StockIndustryInfoRepository
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class StockIndustryInfoRepositoryScopeDefinition(
    private val qualifier: Qualifier,
    private val function: Function2<Scope, ParametersHolder, StockIndustryInfoRepository>
): Function1<ScopeDSL, Unit> {

    // Registers a scoped definition in the module of the given scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The field is copied here because the local qualifier two lines below hides it. Passing
        // qualifier later would give the scope's qualifier twice.
        val qualifiervar = qualifier
        val function = function
        val qualifier = scopeDsl.scopeQualifier
        val kind:Kind = Kind.Scoped
        val secondaryTypes:List<KClass<*>> = emptyList()
        val definition = BeanDefinition(
            qualifier,
            StockIndustryInfoRepository::class,
            qualifiervar,
            function,
            kind,
            secondaryTypes)

        // The scoped factory holds the per-scope instance, and indexPrimaryType then makes it
        // findable by type.
        val instancefactory = ScopedInstanceFactory(definition)
        scopeDsl.module.indexPrimaryType(instancefactory)
        Pair(scopeDsl.module, instancefactory)
    }
}
