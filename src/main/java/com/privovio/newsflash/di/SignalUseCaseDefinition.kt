/*
 * Builds a SignalUseCase over the repository bound to iSignalQualifier, which is separate from the
 * ones RevenueSignalUseCaseDefinition constructs itself.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignalUseCaseDefinition : Function2<Scope, ParametersHolder, SignalUseCase> {
    /**
     * A new SignalUseCase is created on each invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignalUseCase {
        return SignalUseCase(
            repository = scope.get(iSignalQualifier)
        )
    }
}
