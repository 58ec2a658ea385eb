/*
 * Binds StockPropertyUseCase into a ScopeDSL block as a scoped entry. Invoking it on the same
 * block twice with an equal qualifier declares the same binding again.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/**
 * Scope Definition to [com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase]
 */
class StockPropertyUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<StockPropertyUseCase>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(module: ScopeDSL) {
        // A null qualifier makes this the unqualified StockPropertyUseCase binding. That is the
        // one resolved by a plain get call with no qualifier.
        module.scoped<StockPropertyUseCase>(
            qualifier = qualifier,
            definition = definition
        )
    }
}
