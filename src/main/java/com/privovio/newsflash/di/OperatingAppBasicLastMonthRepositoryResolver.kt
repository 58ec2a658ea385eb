/*
 * Lets Koin obtain OperatingAppBasicLastMonthRepository by fetching it from the scope that
 * getDomainScope returns, using the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolver for OperatingAppBasicLastMonthRepository: OperatingAppBasicLastMonthRepository
 */
internal class OperatingAppBasicLastMonthRepositoryResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, OperatingAppBasicLastMonthRepository> {
  /**
   * Neither the scope nor the parameters handed in are used; every call is redirected to the
   * domain scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): OperatingAppBasicLastMonthRepository {
    val domainScope = getDomainScope()
    val _qualifier = qualifier
    // Null parameters means the underlying definition is built or fetched without injection
    // arguments.
    return (domainScope.get<OperatingAppBasicLastMonthRepository>(OperatingAppBasicLastMonthRepository::class,
        _qualifier, null))
  }
}
