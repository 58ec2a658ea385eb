/*
 * Pairs a notification list with its loading status, starting as Pending and empty.
 */
package com.privovio.newsflash.module.usecase.notification

import com.privovio.newsflash.module.WorkingState

data class NotifyState(
    val workingState: WorkingState = WorkingState.Pending,
    val notifies: List<Notify> = emptyList(),
)
