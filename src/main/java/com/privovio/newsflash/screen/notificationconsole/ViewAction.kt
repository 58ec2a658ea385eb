/*
 * These are actions the list sends out. Open and Close carry the NotificationType whose switch was
 * turned on or off.
 */
package com.privovio.newsflash.screen.notificationconsole

import com.privovio.newsflash.module.usecase.notificationsetting.NotificationType

sealed class ViewAction {
    sealed class Toggle(open val notificationType: NotificationType) : ViewAction() {

        data class Open(override val notificationType: NotificationType) : Toggle(notificationType)
        data class Close(override val notificationType: NotificationType) : Toggle(notificationType)
    }
}
