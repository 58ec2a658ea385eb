/*
 * Builds MajorVolumeUseCase from one scoped dependency, typed as a VolumeUseCase over
 * VolumeParam.Normal.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MajorVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The generic cast is unchecked; Koin keys definitions on class plus qualifier, not type
 * arguments, so other VolumeUseCase bindings can differ from this one only by qualifier.
 */
internal val majorVolumeUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        MajorVolumeUseCase(
            scope.get()
        ) as VolumeUseCase<VolumeParam.Normal>
    }
