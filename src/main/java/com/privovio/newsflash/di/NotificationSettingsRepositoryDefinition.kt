package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepository
import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepositoryImpl
import org.koin.core.definition.Definition

/**
 * 通知設定 api
 */
internal val NotificationSettingsRepositoryDefinition:Definition<NotificationSettingsRepository> = {
    NotificationSettingsRepositoryImpl(
        notificationWeb = get(),
        cacheSource = get(),
        user = get()
    )
}
