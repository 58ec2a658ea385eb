/*
 * Produces GetDailyRemunerationUseCase for Koin by fetching it from the scope returned by
 * getDomainScope, using the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolver for GetDailyRemunerationUseCase: GetDailyRemunerationUseCase
 */
internal class GetDailyRemunerationUseCaseResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, GetDailyRemunerationUseCase> {
  /**
   * The scope and parameters passed in are not consulted; every call goes to the domain scope, so
   * the instance comes from wherever that scope holds its definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetDailyRemunerationUseCase {
    val domainScope = getDomainScope()
    val _qualifier = qualifier
    // Passing null forwards no injection parameters to the underlying definition.
    return (domainScope.get<GetDailyRemunerationUseCase>(GetDailyRemunerationUseCase::class, _qualifier,
        null))
  }
}
