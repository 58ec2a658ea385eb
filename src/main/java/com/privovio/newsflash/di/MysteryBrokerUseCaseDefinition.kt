/*
 * Gives Koin a function that creates the MysteryBroker use case on top of whatever
 * MysteryBrokerRepository the calling scope resolves.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.mysterybroker.MysteryBrokerUseCase
import com.privovio.newsflash.module.usecase.mysterybroker.MysteryBrokerUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MysteryBrokerUseCaseDefinition :
    Function2<Scope, ParametersHolder, MysteryBrokerUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MysteryBrokerUseCase {
        // parametersHolder is ignored. The repository binding must already be registered, or the
        // lookup fails.
        return MysteryBrokerUseCaseImpl(
            mysteryBrokerRepository = scope.get()
        )
    }
}
