package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves FoundationUseCase from the shared domain scope.
class BrokerVolumeUseCaseResolver(
  private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, FoundationUseCase> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): FoundationUseCase {
    // The caller's scope and parameters are ignored; the instance always comes from the domain
    // scope.
    // No parameters are forwarded, so the domain definition receives none.
    return domainScope.get<FoundationUseCase>(FoundationUseCase::class, qualifier, null)
  }
}
