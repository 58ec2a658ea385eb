/*
 * Wires NotificationUseCase for Koin by resolving the NotificationRepository binding and wrapping
 * it in NotificationUseCaseImpl on each invoke.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.notification.NotificationRepository
import com.privovio.newsflash.module.usecase.notification.NotificationUseCase
import com.privovio.newsflash.module.usecase.notification.NotificationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationUseCaseDefinition :
    Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationUseCase {
        // Resolves whatever NotificationRepository definition the scope holds.
        val repository: NotificationRepository = scope.get()
        return NotificationUseCaseImpl(repository)
    }
}
