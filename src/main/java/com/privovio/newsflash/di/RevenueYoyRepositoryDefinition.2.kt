package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Applied to a scope block, registers RevenueYoyRepository there; a non-null qualifier must also
 * be given at lookup.
 */
internal class RevenueYoyRepositoryDefinition(
    private val qualifier: Qualifier?,
    private val creator: (Scope, ParametersHolder) -> RevenueYoyRepository
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Scoped kind keeps one instance per scope instance; no secondary types, so supertypes do
        // not resolve it.
        val siFactoryKey = ScopedInstanceFactory<RevenueYoyRepository>(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = RevenueYoyRepository::class,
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
