package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.singlearticle.SingleArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves SingleArticleUseCase from the shared domain scope.
class SingleArticleV2UseCaseResolver(
  private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, SingleArticleUseCase> {
  override operator fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): SingleArticleUseCase {
    // The caller's scope and parameters are ignored; the instance always comes from the domain
    // scope.
    // No parameters are forwarded, so the domain definition receives none, whatever was passed.
    return domainScope.get<SingleArticleUseCase>(SingleArticleUseCase::class, qualifier, null)
  }
}
