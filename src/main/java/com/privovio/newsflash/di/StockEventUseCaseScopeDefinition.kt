/*
 * Adds a scoped StockEventUseCase binding to a ScopeDSL block. A StockEventUseCaseFactory built
 * with the same qualifier fits as its definition, which makes the scope return domainScope's
 * instance.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stockevent.usecase.StockEventUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Scope Definition to [com.privovio.publicfeature.stockevent.usecase.StockEventUseCase]
 */
class StockEventUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<StockEventUseCase>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(module: ScopeDSL) {
        // Koin calls the stored definition with the requesting scope as receiver and the lookup's
        // parameters as its argument.
        module.scoped<StockEventUseCase>(
            qualifier = qualifier,
            definition = definition
        )
    }
}
