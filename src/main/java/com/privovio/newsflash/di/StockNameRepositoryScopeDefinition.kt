/*
 * Registers StockNameRepository as scoped within whichever scope block invokes it, with the
 * injected function as its builder. The definition is keyed by the scope's qualifier, so it can be
 * resolved only inside scopes of that kind.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.stockname.StockNameRepository
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class StockNameRepositoryScopeDefinition(
    private val qualifier: Qualifier,
    private val function: Function2<Scope, ParametersHolder, StockNameRepository>
): Function1<ScopeDSL, Unit> {

    // Registers a scoped definition in the module of the given scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The field is read first, since the local qualifier two lines on shadows it and refers to
        // the scope's qualifier instead.
        val qualifiervar = qualifier
        val function = function
        val qualifier = scopeDsl.scopeQualifier
        val kind:Kind = Kind.Scoped
        // There are no secondary types, so StockNameRepository can be resolved only by its own
        // class.
        val secondaryTypes:List<KClass<*>> = emptyList()
        val definition = BeanDefinition(
            qualifier,
            StockNameRepository::class,
            qualifiervar,
            function,
            kind,
            secondaryTypes)

        val instancefactory = ScopedInstanceFactory(definition)
        scopeDsl.module.indexPrimaryType(instancefactory)
        Pair(scopeDsl.module, instancefactory)
    }
}
