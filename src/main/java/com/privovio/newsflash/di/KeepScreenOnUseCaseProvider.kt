/*
 * Builds the keep-screen-on chain by hand: NewsFlashPrefs feeds a KeepScreenOnRepositoryImpl,
 * which feeds the KeepScreenOnUseCaseImpl returned to Koin.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.keepscreenon.KeepScreenOnRepositoryImpl
import com.privovio.newsflash.module.usecase.keepscreenon.KeepScreenOnUseCase
import com.privovio.newsflash.module.usecase.keepscreenon.KeepScreenOnUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Prefs come from getInstance(), not from Koin, so the container's NewsFlashPrefs definition is
 * bypassed here.
 */
internal val KeepScreenOnUseCaseProvider: Scope.(ParametersHolder) -> KeepScreenOnUseCase = {
    val newsFlashPrefs = NewsFlashPrefs.getInstance()
    val repository = KeepScreenOnRepositoryImpl(
        newsFlashPrefs = newsFlashPrefs
    )
    val useCase = KeepScreenOnUseCaseImpl(
        keepScreenOnRepository = repository
    )
    useCase
}
