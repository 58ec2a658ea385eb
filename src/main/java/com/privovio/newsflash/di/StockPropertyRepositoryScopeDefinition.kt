/*
 * Registers StockPropertyRepository as scoped in a ScopeDSL block, so repeated lookups within one
 * scope instance share a single repository.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Scope Definition to [com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository]
 */
class StockPropertyRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<StockPropertyRepository>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(module: ScopeDSL) {
        // The repository is created by the stored definition on the first request in a scope.
        // Later requests in that scope receive the same object until the scope closes.
        module.scoped<StockPropertyRepository>(
            qualifier = qualifier,
            definition = definition
        )
    }
}
