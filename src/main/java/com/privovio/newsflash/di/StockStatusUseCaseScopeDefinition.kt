/*
 * Registers StockStatusUseCase as a scoped binding in a ScopeDSL block, built by the stored
 * definition and keyed by type and qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Scope Definition to [com.privovio.publicfeature.stocktradestatus.StockStatusUseCase]
 */
class StockStatusUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<StockStatusUseCase>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(module: ScopeDSL) {
        // Each scope instance built from the block creates its own StockStatusUseCase on first
        // request and keeps it for that scope's lifetime.
        module.scoped<StockStatusUseCase>(
            qualifier = qualifier,
            definition = definition
        )
    }
}
