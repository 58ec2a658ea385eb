/*
 * Resolves ProductInstantChartUseCase from domainScope with the stored qualifier, packaged as a
 * Function2 over Scope and ParametersHolder so Koin accepts it as a definition.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ProductInstantChartUseCaseResolver(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, ProductInstantChartUseCase> {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): ProductInstantChartUseCase {
        // Lookup ignores both arguments: it always targets domainScope and passes null parameters.
        val scope = domainScope
        return scope.get(clazz = ProductInstantChartUseCase::class, qualifier = qualifier, parameters = null)
    }
}
