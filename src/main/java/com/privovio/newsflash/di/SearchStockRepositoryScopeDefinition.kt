/*
 * Adds a scoped SearchStockRepository definition to the module of a scope DSL block, keyed by the
 * given qualifier. The lambda runs lazily, once per scope instance, and that instance is reused
 * for later lookups in the same scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.search.SearchStockRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers a scoped [SearchStockRepository] definition in the scope's module.
 */
class SearchStockRepositoryScopeDefinition internal constructor(
    private val qualifier: Qualifier?,
    private val definition: Definition<SearchStockRepository>
) : (ScopeDSL) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The scope qualifier comes from the DSL block, so the definition applies only inside that
        // scope type.
        val beanDefinition = BeanDefinition(
            scopeDsl.scopeQualifier,
            SearchStockRepository::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(beanDefinition)
        // Registration goes by type, qualifier and scope qualifier; a null qualifier gives the
        // unnamed entry.
        scopeDsl.module.indexPrimaryType(factory)
        Pair(scopeDsl.module, factory)
    }
}
