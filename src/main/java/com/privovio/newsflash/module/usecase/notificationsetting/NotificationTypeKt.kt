@file:JvmName("NotificationTypeKt")

package com.privovio.newsflash.module.usecase.notificationsetting

import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.repository.notifacationbranch.NotifyType

/**
 * Exhaustive when, so a new NotificationType won't compile until mapped here.
 */
fun NotificationType.toRepositoryType(): NotifyType {
    return when (this) {
        NotificationType.CUSTOM_GROUP_NEW_RELEASE -> NotifyType.CUSTOM_GROUP_NEW_RELEASE
        NotificationType.ALL_NEW_HIGH -> NotifyType.ALL_NEW_HIGH
    }
}

/**
 * Logs the toggle; ALL_NEW_HIGH's event takes no eventName.
 */
fun NotificationType.logEvent(isOpen: Boolean) {
    when (this) {
        NotificationType.CUSTOM_GROUP_NEW_RELEASE -> {
            FlurryEvent.Notification.StockListPushStatus(isOpen, eventName).logEvent()
        }
        NotificationType.ALL_NEW_HIGH -> FlurryEvent.Notification.NewHighPush(isOpen).logEvent()
    }
}
