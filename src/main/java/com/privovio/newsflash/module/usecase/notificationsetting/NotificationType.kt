package com.privovio.newsflash.module.usecase.notificationsetting

/**
 * Only CUSTOM_GROUP_NEW_RELEASE passes eventName to its Flurry event.
 */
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
