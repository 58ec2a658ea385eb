/*
 * Converts each NotificationType to the repository's NotifyType and hands storage to
 * NotificationSettingsRepository.
 */
package com.privovio.newsflash.module.usecase.notificationsetting

import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepository
import io.reactivex.Completable
import io.reactivex.Single

class NotificationSettingUseCaseImpl(
    private val notificationSettingsRepository: NotificationSettingsRepository,
) : NotificationSettingUseCase {
    /**
     * Emits the stored entry's isNeedPush flag; an error from getType passes through map
     * unchanged.
     */
    override fun getEnabled(type: NotificationType): Single<Boolean> {
        return notificationSettingsRepository
            .getType(type.toRepositoryType())
            .map { it.isNeedPush }
    }

    /**
     * Passes the flag straight through and returns the repository's Completable as is.
     */
    override fun setEnabled(type: NotificationType, enabled: Boolean): Completable {
        return notificationSettingsRepository.updateType(
            type.toRepositoryType(),
            enabled
        )
    }
}
