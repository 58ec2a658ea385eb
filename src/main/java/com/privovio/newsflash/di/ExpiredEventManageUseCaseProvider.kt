package com.privovio.newsflash.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 管理 stockCommodity repository 的資料過期事件
 */
internal val expiredEventManageUseCaseProvider: Scope.(ParametersHolder) -> DataSourceExpiredEventManageUseCase =
    {
        WebSocketRepositoryFactory.createDataSourceExpiredEventManageUseCase(
            additionalInformationRepository = get(stockCommodityQualifier),
        )
    }
