/*
 * Supplies Koin with the notification setting use case, built around a repository the container
 * provides.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCase
import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCaseImpl
import org.koin.core.definition.Definition

/**
 * If no matching repository binding exists, Koin throws when this lambda runs.
 */
internal val NotificationSettingUseCaseDefinition:Definition<NotificationSettingUseCase> = {
    NotificationSettingUseCaseImpl(
        notificationSettingsRepository = get()
    )
}
