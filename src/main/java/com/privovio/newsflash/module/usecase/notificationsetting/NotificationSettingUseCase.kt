/*
 * Gets and sets whether each NotificationType is enabled, returning an RxJava Single or
 * Completable.
 */
package com.privovio.newsflash.module.usecase.notificationsetting

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationSettingUseCase {
    fun getEnabled(type: NotificationType): Single<Boolean>
    fun setEnabled(type: NotificationType, enabled: Boolean): Completable
}
