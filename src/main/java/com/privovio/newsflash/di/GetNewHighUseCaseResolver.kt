/*
 * Gives Koin a definition function for GetNewHighUseCase that looks it up in the scope from
 * getDomainScope, keyed by the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolver for GetNewHighUseCase: GetNewHighUseCase
 */
internal class GetNewHighUseCaseResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, GetNewHighUseCase> {
  /**
   * Uses neither argument; each invocation queries the domain scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetNewHighUseCase {
    val domainScope = getDomainScope()
    val _qualifier = qualifier
    // Passes no parameters on to the target definition.
    return (domainScope.get<GetNewHighUseCase>(GetNewHighUseCase::class, _qualifier, null))
  }
}
