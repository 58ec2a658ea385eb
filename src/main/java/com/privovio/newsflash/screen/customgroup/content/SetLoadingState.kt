package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.WorkingState

private class SetLoadingState(private val viewModel: CustomGroupViewModel) {
    suspend operator fun invoke(flag: Boolean) {
        // Only workingState becomes Loading. All other fields keep their current values.
        viewModel._state.value =
            viewModel.currentState.copy(workingState = WorkingState.Loading)
    }
}
