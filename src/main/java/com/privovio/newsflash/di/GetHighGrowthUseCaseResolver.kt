/*
 * Resolves GetHighGrowthUseCase through the scope that getDomainScope returns, using the stored
 * qualifier, so Koin can treat this object as a definition function.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.highgrowth.GetHighGrowthUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolver for GetHighGrowthUseCase: GetHighGrowthUseCase
 */
internal class GetHighGrowthUseCaseResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, GetHighGrowthUseCase> {
  /**
   * The incoming scope and parameters play no part; the lookup always targets the domain scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetHighGrowthUseCase {
    val domainScope = getDomainScope()
    val _qualifier = qualifier
    // No parameters are forwarded to the target definition.
    return (domainScope.get<GetHighGrowthUseCase>(GetHighGrowthUseCase::class, _qualifier, null))
  }
}
