/*
 * Registers RevenueRanking2UseCase as a Kind.Scoped definition in the module of the ScopeDSL
 * passed to invoke. The function passed at construction builds the instance when a scope first
 * resolves the type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenueranking.RevenueRanking2UseCase
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class RevenueRanking2UseCaseScopeDefinition(
    private val qualifier: Qualifier,
    private val function: Function2<Scope, ParametersHolder, RevenueRanking2UseCase>
): Function1<ScopeDSL, Unit> {

    // Registers a scoped definition in the module of the given scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The field is taken here before the local qualifier declared two lines down shadows it
        // and rebinds the name to the scope's qualifier.
        val qualifiervar = qualifier
        val function = function
        val qualifier = scopeDsl.scopeQualifier
        val kind:Kind = Kind.Scoped
        val secondaryTypes:List<KClass<*>> = emptyList()
        val definition = BeanDefinition(
            qualifier,
            RevenueRanking2UseCase::class,
            qualifiervar,
            function,
            kind,
            secondaryTypes)

        val instancefactory = ScopedInstanceFactory(definition)
        // Only the primary type is indexed, under a key built from the type, the definition
        // qualifier and the scope qualifier.
        scopeDsl.module.indexPrimaryType(instancefactory)
        Pair(scopeDsl.module, instancefactory)
    }
}
