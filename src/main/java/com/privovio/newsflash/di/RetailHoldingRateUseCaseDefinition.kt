/*
 * Builds a RetailHoldingRateUseCase for Koin, exposed only as the shared HoldingRateUseCase
 * interface, using a HoldingRateRepository resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.RetailHoldingRateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The employee and major definitions share this return type, so consumers can tell the retail
 * variant apart only through however it is registered.
 */
internal object RetailHoldingRateUseCaseDefinition : (Scope, ParametersHolder) -> HoldingRateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingRateUseCase {
        return RetailHoldingRateUseCase(
            holdingRateRepository = scope.get<HoldingRateRepository>()
        )
    }
}
