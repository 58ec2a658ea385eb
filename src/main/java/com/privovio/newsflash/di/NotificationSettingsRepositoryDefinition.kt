package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepository
import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepositoryImpl
import org.koin.core.definition.Definition

/**
 * 通知設定 api
 */
private val NotificationSettingsRepositoryDefinition:Definition<NotificationSettingsRepository> = {
    NotificationSettingsRepositoryImpl(
        notification2Web = get(),
        cacheSource = get(),
        user = get()
    )
}
