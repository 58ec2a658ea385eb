/*
 * Gives Koin the use case built on MajorVolumeAndDiffRepository. The concrete class is
 * VolumeDiffUseCase. It is typed with VolumeParam.Normal, while the broker and rich man volume
 * factories use WithDataCount.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeDiffUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得大戶籌碼子圖用的use case
 */
internal object MajorVolumeAndDiffUseCaseFactory : (
    Scope,
    ParametersHolder
) -> VolumeUseCase<VolumeParam.Normal> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VolumeUseCase<VolumeParam.Normal> {
        // VolumeDiffUseCase gets its repository from the scope. If that definition is missing,
        // scope.get throws and no use case is returned.
        return VolumeDiffUseCase(
            scope.get<MajorVolumeAndDiffRepository>()
        )
    }
}
