/*
 * Lists the configurable notification types, each with an event name, and adds extensions that map
 * a type to the repository's NotifyType and log a Flurry event with an open flag.
 */
package com.privovio.newsflash.module.usecase.notificationsetting

import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.repository.notifacationbranch.NotifyType

enum class NotificationType(val eventName: String) {
    /**
     * 自選群新版本發布
     */
    CUSTOM_GROUP_NEW_RELEASE("new_announcement"),

    /**
     * 當日新高推播
     */
    ALL_NEW_HIGH("new_high_push")
}

/**
 * The when has no else branch, so a new constant must get a mapping here.
 */
fun NotificationType.toRepositoryType(): NotifyType {
    return when (this) {
        NotificationType.CUSTOM_GROUP_NEW_RELEASE -> NotifyType.CUSTOM_GROUP_NEW_RELEASE
        NotificationType.ALL_NEW_HIGH -> NotifyType.ALL_NEW_HIGH
    }
}

/**
 * Only the custom-group branch passes eventName; NewHighPush is built from isOpen alone.
 */
fun NotificationType.logEvent(isOpen: Boolean) {
    when (this) {
        NotificationType.CUSTOM_GROUP_NEW_RELEASE -> {
            FlurryEvent.Notification.StockListPushStatus(isOpen, eventName).logEvent()
        }
        NotificationType.ALL_NEW_HIGH -> FlurryEvent.Notification.NewHighPush(isOpen).logEvent()
    }
}
