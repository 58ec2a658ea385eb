/*
 * Supplies GetIndustryFlashUseCase as a Koin definition function by reading it from the scope
 * given by getDomainScope, under the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.industryflash.GetIndustryFlashUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolver for GetIndustryFlashUseCase: GetIndustryFlashUseCase
 */
internal class GetIndustryFlashUseCaseResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, GetIndustryFlashUseCase> {
  /**
   * Each call fetches from the domain scope rather than the scope it is handed, and ignores the
   * parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetIndustryFlashUseCase {
    val domainScope = getDomainScope()
    val _qualifier = qualifier
    // Null here means no injection parameters reach the target definition.
    return (domainScope.get<GetIndustryFlashUseCase>(GetIndustryFlashUseCase::class, _qualifier, null))
  }
}
