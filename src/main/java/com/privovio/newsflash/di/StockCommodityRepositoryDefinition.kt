/*
 * Koin definition function that creates a StockCommodityRepositoryImpl. It is given the
 * AdditionalInformationRepository registered under stockCommodityQualifier plus a
 * DataSourceExpiredEventManageUseCase, both resolved from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import com.privovio.publicfeature.commodity.repository.StockCommodityRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Without the qualifier, Koin would resolve the unqualified AdditionalInformationRepository
 * definition instead. Call-time parameters are ignored.
 */
internal val StockCommodityRepositoryDefinition: (Scope, ParametersHolder) -> StockCommodityRepository = { scope: Scope, _: ParametersHolder ->
    StockCommodityRepositoryImpl(
        scope.get<AdditionalInformationRepository>(stockCommodityQualifier),
        scope.get<DataSourceExpiredEventManageUseCase>()
    )
}
