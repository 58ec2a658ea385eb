/*
 * Creates the rich man volume use case for Koin. It returns the use case as
 * VolumeUseCase<VolumeParam.WithDataCount>, the same declared type as the two broker volume use
 * case factories.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.RichManVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 富豪榜籌碼子圖資料use case
 */
internal object RichManVolumeUseCaseFactory : (Scope, ParametersHolder) -> VolumeUseCase<VolumeParam.WithDataCount> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VolumeUseCase<VolumeParam.WithDataCount> {
        // Its only dependency is the RichManVolumeRepository resolved from the scope, which
        // RichManVolumeRepositoryFactory can build.
        return RichManVolumeUseCase(
            scope.get<RichManVolumeRepository>()
        )
    }
}
