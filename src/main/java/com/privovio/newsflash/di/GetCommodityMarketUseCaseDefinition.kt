/*
 * Koin definition that builds the commodity market use case around the StockStatusUseCase resolved
 * from the scope. The parameters holder is not read, so values passed with get or inject have no
 * effect on the result.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.market.GetCommodityMarketUseCase
import com.privovio.newsflash.module.usecase.market.GetCommodityMarketUseCaseImpl
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetCommodityMarketUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetCommodityMarketUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCommodityMarketUseCase {
        return GetCommodityMarketUseCaseImpl(
            scope.get<StockStatusUseCase>()
        )
    }
}
