package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MysteryBrokerVolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves MysteryBrokerVolumeUseCase from the shared domain scope.
class MysteryBrokerVolumeUseCaseResolver(
  private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, MysteryBrokerVolumeUseCase> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): MysteryBrokerVolumeUseCase {
    // The caller's scope and parameters are ignored; the instance always comes from the domain
    // scope.
    // No parameters are forwarded, so the domain definition receives none, whatever the caller
    // passed.
    return domainScope.get<MysteryBrokerVolumeUseCase>(MysteryBrokerVolumeUseCase::class,
        qualifier, null)
  }
}
