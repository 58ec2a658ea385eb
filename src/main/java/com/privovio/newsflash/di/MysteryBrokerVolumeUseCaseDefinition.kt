/*
 * Builds the MysteryBrokerVolumeUseCase for Koin. Unlike its neighbours, it instantiates the named
 * class directly rather than a separate Impl.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MysteryBrokerVolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MysteryBrokerVolumeUseCaseDefinition :
    Function2<Scope, ParametersHolder, MysteryBrokerVolumeUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MysteryBrokerVolumeUseCase {
        // The repository's type is taken from the constructor parameter and resolved without a
        // qualifier.
        return MysteryBrokerVolumeUseCase(mysteryBrokerVolumeRepository = scope.get())
    }
}
