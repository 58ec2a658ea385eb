/*
 * Creates a KeepScreenOnObserver wired to the KeepScreenOnUseCase resolved from Koin.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.keepscreenon.KeepScreenOnUseCase
import com.privovio.newsflash.screen.observer.KeepScreenOnObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Requires a KeepScreenOnUseCase definition, such as the one KeepScreenOnUseCaseProvider supplies.
 */
internal val KeepScreenOnObserverFactory: Scope.(ParametersHolder) -> KeepScreenOnObserver = {
    val useCase = get<KeepScreenOnUseCase>()
    KeepScreenOnObserver(keepScreenOnUseCase = useCase)
}
