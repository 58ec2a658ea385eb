/*
 * Koin definition function that returns the GetRawMaterialStockListUseCase found in domainScope
 * under the stored qualifier, so callers share that instance instead of getting a new one.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves [GetRawMaterialStockListUseCase] from the shared domain scope. */
internal class GetRawMaterialStockListUseCaseFactory(private val qualifier: Qualifier?) : Lambda<GetRawMaterialStockListUseCase>(2),
    Function2<Scope, ParametersHolder, GetRawMaterialStockListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRawMaterialStockListUseCase {
        // The scope and parameters handed in by Koin go unused, and a null qualifier resolves the
        // default binding.
        return domainScope.get(qualifier = qualifier)
    }
}
