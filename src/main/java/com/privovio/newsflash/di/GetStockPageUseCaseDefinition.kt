/*
 * Builds the stock page use case from a qualifier-bound repository and one more dependency
 * resolved by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage.StockPageRepositoryFactory
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得個股頁資料UseCase
 *
 */
internal object GetStockPageUseCaseDefinition : Function2<Scope, ParametersHolder, GetStockPageUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStockPageUseCase {
        // The first argument must come from StockPageRepositoryFactory.qualifier, because an
        // unqualified get would look for the unnamed binding of that type instead.
        return GetStockPageUseCaseImpl(
            scope.get(StockPageRepositoryFactory.qualifier),
            scope.get()
        )
    }
}
