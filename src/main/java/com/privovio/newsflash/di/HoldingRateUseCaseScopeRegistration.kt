/*
 * Registers a scoped HoldingRateUseCase with the stored qualifier and definition function when
 * applied to a ScopeDSL, so Koin keeps one instance per scope instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class HoldingRateUseCaseScopeRegistration(
    private val qualifier: Qualifier,
    private val function: (Scope, ParametersHolder) -> HoldingRateUseCase
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<HoldingRateUseCase>(qualifier = qualifier, definition = function)
    }
}
