/*
 * Registers IndustryRevenueRepository as a scoped binding when invoked on a ScopeDSL block. Each
 * Koin scope created from that block then keeps one instance, built by the stored definition.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Scope Definition to [com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository]
 */
class IndustryRevenueRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<IndustryRevenueRepository>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(module: ScopeDSL) {
        // The qualifier separates this binding from other IndustryRevenueRepository bindings in
        // the same scope block. Passing null registers the default binding for the type.
        module.scoped<IndustryRevenueRepository>(
            qualifier = qualifier,
            definition = definition
        )
    }
}
