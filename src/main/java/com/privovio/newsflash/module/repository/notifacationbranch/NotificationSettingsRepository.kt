/*
 * Contract for reading and switching the push on/off state of one NotifyType, returned as RxJava
 * Single and Completable.
 */
package com.privovio.newsflash.module.repository.notifacationbranch

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationSettingsRepository {

    /**
     * 取得開關狀態
     */
    fun getType(type: NotifyType) : Single<RepositoryNotificationSetting>
    fun updateType(type: NotifyType, isNeedPush: Boolean) : Completable

}
