/*
 * Adds a scoped FoundationUseCase definition under the stored qualifier to whichever ScopeDSL it
 * is applied to, and the stored function builds the instance when Koin resolves it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class FoundationUseCaseScopeRegistration(
    private val qualifier: Qualifier,
    private val function: (Scope, ParametersHolder) -> FoundationUseCase
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<FoundationUseCase>(qualifier = qualifier, definition = function)
    }
}
