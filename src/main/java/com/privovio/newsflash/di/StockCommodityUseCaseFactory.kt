/*
 * Creates a StockCommodityUseCase. The repository registered under stockCommodityQualifier is
 * wrapped with the expired-event manager in StockCommodityRepositoryImpl, and the use case
 * receives only that wrapper.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.commodity.repository.StockCommodityRepositoryImpl
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCommodityUseCaseFactory : (Scope, ParametersHolder) -> StockCommodityUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityUseCase {
        // The qualifier picks the commodity-specific AdditionalInformationRepository binding. It
        // has to match the qualifier used where that repository is registered, or resolution fails
        // at runtime.
        val dataSource = scope.get<AdditionalInformationRepository>(
            qualifier = stockCommodityQualifier
        )
        val lifecycleUseCase = scope.get<DataSourceExpiredEventManageUseCase>()
        // A new repository wrapper is built on every invoke, even though the data source and
        // lifecycle use case come from whatever instances the scope holds.
        val repository = StockCommodityRepositoryImpl(
            dataSource = dataSource,
            expiredEventManageUseCase = lifecycleUseCase
        )
        return StockCommodityUseCaseImpl(
            repository = repository
        )
    }
}
