/*
 * Acts as a Koin definition function for GetDayInformationUseCase that delegates the lookup to the
 * scope from getDomainScope, keyed by the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolver for GetDayInformationUseCase: GetDayInformationUseCase
 */
internal class GetDayInformationUseCaseResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, GetDayInformationUseCase> {
  /**
   * Ignores its own scope and parameters; each call asks the domain scope afresh.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetDayInformationUseCase {
    val domainScope = getDomainScope()
    val _qualifier = qualifier
    // Null parameters means the target definition receives none.
    return (domainScope.get<GetDayInformationUseCase>(GetDayInformationUseCase::class, _qualifier, null))
  }
}
