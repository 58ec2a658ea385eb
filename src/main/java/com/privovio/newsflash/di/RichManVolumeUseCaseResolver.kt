package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves VolumeUseCase from the shared domain scope.
class RichManVolumeUseCaseResolver(
  private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, VolumeUseCase<*>> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): VolumeUseCase<*> {
    // The caller's scope and parameters are ignored; the instance always comes from the domain
    // scope.
    // No parameters are forwarded, so the domain definition receives none.
    return domainScope.get<VolumeUseCase<*>>(VolumeUseCase::class, qualifier, null)
  }
}
