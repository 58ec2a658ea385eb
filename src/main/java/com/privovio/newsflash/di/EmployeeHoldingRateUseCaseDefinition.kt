/*
 * Builds an EmployeeHoldingRateUseCase for Koin, exposed only as the shared HoldingRateUseCase
 * interface, using a HoldingRateRepository resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.EmployeeHoldingRateUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The major and retail definitions return this same HoldingRateUseCase type, so registering them
 * side by side without separate qualifiers would make them collide.
 */
internal object EmployeeHoldingRateUseCaseDefinition : (Scope, ParametersHolder) -> HoldingRateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingRateUseCase {
        return EmployeeHoldingRateUseCase(
            holdingRateRepository = scope.get<HoldingRateRepository>()
        )
    }
}
