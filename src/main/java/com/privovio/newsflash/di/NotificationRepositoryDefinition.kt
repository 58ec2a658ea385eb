/*
 * Assembles NotificationRepositoryImpl for Koin from three collaborators: the OceanWeb service and
 * BadgeManager come from the scope, while the prefs come from a global accessor.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.badge.BadgeManager
import com.privovio.newsflash.module.repository.notification.NotificationRepository
import com.privovio.newsflash.module.repository.notification.NotificationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationRepositoryDefinition :
    Function2<Scope, ParametersHolder, NotificationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationRepository {
        val service: OceanWeb = scope.get()
        // Obtained through NewsFlashPrefs.getInstance() rather than scope.get(), so Koin module
        // overrides cannot replace it.
        val shareablePrefs = NewsFlashPrefs.getInstance()
        // Resolved after the prefs; Koin throws here if BadgeManager has no definition.
        val badgeManager: BadgeManager = scope.get()
        return NotificationRepositoryImpl(
            service,
            shareablePrefs,
            badgeManager
        )
    }
}
