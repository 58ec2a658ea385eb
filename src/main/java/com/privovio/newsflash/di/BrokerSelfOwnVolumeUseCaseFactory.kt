/*
 * Builds the broker self-owned volume use case for Koin. Like the hedging factory, it hides the
 * concrete class behind VolumeUseCase<VolumeParam.WithDataCount>.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.BrokerSelfOwnVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 券商自營商籌碼子圖
 */
internal object BrokerSelfOwnVolumeUseCaseFactory : (Scope, ParametersHolder) -> VolumeUseCase<VolumeParam.WithDataCount> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VolumeUseCase<VolumeParam.WithDataCount> {
        // The use case takes the same BrokerVolumeRepository type as the hedging use case. Both
        // read through whatever instance the scope returns for that type.
        return BrokerSelfOwnVolumeUseCase(
            scope.get<BrokerVolumeRepository>()
        )
    }
}
