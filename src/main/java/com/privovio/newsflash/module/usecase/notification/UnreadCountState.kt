/*
 * Pairs an unread-notification count with its loading status, starting as Pending and zero.
 */
package com.privovio.newsflash.module.usecase.notification

import com.privovio.newsflash.module.WorkingState

data class UnreadCountState(
    val workingState: WorkingState = WorkingState.Pending,
    val unreadCount: Int = 0
)
