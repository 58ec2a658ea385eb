/*
 * Builds the day-trade volume use case for Koin by resolving a MarginTradeRepository from the
 * calling scope and passing it into DayTradeVolumeUseCaseImpl.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume.DayTradeVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume.DayTradeVolumeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DayTradeVolumeUseCaseDefinition : (Scope, ParametersHolder) -> DayTradeVolumeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DayTradeVolumeUseCase {
        // Koin's scope.get throws when no MarginTradeRepository can be resolved, so that
        // repository must be declared in a module visible to this scope.
        return DayTradeVolumeUseCaseImpl(
            marginTradeRepository = scope.get<MarginTradeRepository>()
        )
    }
}
