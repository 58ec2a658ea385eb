/*
 * Builds RetailVolumeUseCase from one scoped dependency, typed as a VolumeUseCase over
 * VolumeParam.Normal.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.RetailVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The type argument is erased at runtime, so Koin can tell this apart from the same-typed result
 * of majorVolumeUseCaseFactory only by qualifier.
 */
internal val retailVolumeUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        RetailVolumeUseCase(
            scope.get()
        ) as VolumeUseCase<VolumeParam.Normal>
    }
