/*
 * Switches the view model to Loading by copying currentState, leaving its other fields unchanged.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.WorkingState

internal suspend fun CustomGroupViewModel.setLoadingState() {
    val newState = currentState
        .copy(workingState = WorkingState.Loading)
    _state.value = newState
}
