/*
 * Builds a MajorHoldingRateUseCase for Koin, exposed only as the shared HoldingRateUseCase
 * interface, using a HoldingRateRepository resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.MajorHoldingRateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The employee and retail definitions return this same HoldingRateUseCase type, so each
 * registration needs its own qualifier for consumers to pick this variant.
 */
internal object MajorHoldingRateUseCaseDefinition : (Scope, ParametersHolder) -> HoldingRateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingRateUseCase {
        return MajorHoldingRateUseCase(
            holdingRateRepository = scope.get<HoldingRateRepository>()
        )
    }
}
