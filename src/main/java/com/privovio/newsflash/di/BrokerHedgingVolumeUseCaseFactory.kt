/*
 * Supplies the broker hedging volume use case to Koin. The object is itself the (Scope,
 * ParametersHolder) definition function, and callers see only the
 * VolumeUseCase<VolumeParam.WithDataCount> interface.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.BrokerHedgingVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 券商避險籌碼子圖使用
 */
internal object BrokerHedgingVolumeUseCaseFactory : (Scope, ParametersHolder) -> VolumeUseCase<VolumeParam.WithDataCount> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VolumeUseCase<VolumeParam.WithDataCount> {
        // Each call builds a new use case. BrokerVolumeRepository is looked up in the calling
        // scope, so if that type has no definition, scope.get throws before anything is built.
        return BrokerHedgingVolumeUseCase(
            scope.get<BrokerVolumeRepository>()
        )
    }
}
