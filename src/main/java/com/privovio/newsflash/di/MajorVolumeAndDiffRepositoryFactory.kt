package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepository
import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast hides MajorVolumeAndDiffRepositoryImpl behind its interface, and its three arguments
 * resolve from domainScoped by type.
 */
internal val majorVolumeAndDiffRepositoryFactory =
    { domainScoped: Scope, _: ParametersHolder ->
        MajorVolumeAndDiffRepositoryImpl(
            domainScoped.get(),
            domainScoped.get(),
            domainScoped.get()
        ) as MajorVolumeAndDiffRepository
    }
