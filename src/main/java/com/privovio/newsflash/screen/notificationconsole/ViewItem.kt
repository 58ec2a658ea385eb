/*
 * Rows of the notification list. The ViewModel replaces a Switch through its data-class copy when
 * its enabled flag changes.
 */
package com.privovio.newsflash.screen.notificationconsole

import com.privovio.newsflash.module.usecase.notificationsetting.NotificationType

sealed class ViewItem(open val title: String) {

    data class Switch(
        override val title: String,
        val pushType: NotificationType,
        val enabled: Boolean
    ) : ViewItem(title)
}
