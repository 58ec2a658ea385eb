/*
 * Screen state: load or update status, the groups, and whether all updates finished.
 */
package com.privovio.newsflash.screen.dialog.addstock

import com.privovio.newsflash.module.WorkingState

data class AddStockInCustomGroupViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val customGroups : List<CustomGroup> = listOf(),
    val isAllUpdateTaskSuccess : Boolean = false
)
