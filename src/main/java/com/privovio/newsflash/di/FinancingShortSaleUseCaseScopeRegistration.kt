/*
 * Registers a scoped FinancingShortSaleUseCase definition under the stored qualifier whenever it
 * is applied to a Koin ScopeDSL, so it can be passed where a scope block is expected.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingShortSaleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class FinancingShortSaleUseCaseScopeRegistration(
    private val qualifier: Qualifier,
    private val function: (Scope, ParametersHolder) -> FinancingShortSaleUseCase
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<FinancingShortSaleUseCase>(qualifier = qualifier, definition = function)
    }
}
