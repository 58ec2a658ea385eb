/*
 * Forwards requests for ProductInstantChartRepository to domainScope, using the qualifier captured
 * at construction, so another module can expose that instance through a plain Koin definition.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ProductInstantChartRepositoryResolver(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, ProductInstantChartRepository> {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ProductInstantChartRepository {
        // The caller's scope is replaced by domainScope, and Koin throws there if no matching
        // definition is registered.
        val scope = domainScope
        return scope.get(clazz = ProductInstantChartRepository::class, qualifier = qualifier, parameters = null)
    }
}
