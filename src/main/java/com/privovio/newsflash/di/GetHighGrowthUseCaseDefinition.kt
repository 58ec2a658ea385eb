/*
 * Builds the high-growth stock-picking use case for Koin: one dependency comes from the binding
 * under PickStockNewHighGrowthFactory.qualifier, and the other three are resolved from the calling
 * scope by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth.PickStockNewHighGrowthFactory
import com.privovio.newsflash.module.usecase.pickstock.highgrowth.GetHighGrowthUseCase
import com.privovio.newsflash.module.usecase.pickstock.highgrowth.GetHighGrowthUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得高成長選股UseCase
 *
 */
internal object GetHighGrowthUseCaseDefinition : Function2<Scope, ParametersHolder, GetHighGrowthUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHighGrowthUseCase {
        // Only the first argument is qualifier-bound, and the other three are matched by the
        // constructor's parameter types, so the argument order must follow the constructor.
        return GetHighGrowthUseCaseImpl(
            scope.get(PickStockNewHighGrowthFactory.qualifier),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
