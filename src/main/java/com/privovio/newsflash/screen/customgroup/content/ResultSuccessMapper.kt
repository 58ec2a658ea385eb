/*
 * A CustomGroupStock success is rebuilt as a new instance with the same items. Any other Success
 * becomes an UndefinedState error wrapping a new IllegalStateException.
 */
package com.privovio.newsflash.screen.customgroup.content

internal object ResultSuccessMapper : (CustomGroupViewModel.FlowState.Success) -> CustomGroupViewModel.FlowState {
    override fun invoke(it: CustomGroupViewModel.FlowState.Success): CustomGroupViewModel.FlowState {
        return if (it is CustomGroupViewModel.FlowState.Success.CustomGroupStock) {
            CustomGroupViewModel.FlowState.Success.CustomGroupStock(items = it.items)
        } else {
            CustomGroupViewModel.FlowState.Error.UndefinedState(throwable = IllegalStateException())
        }
    }
}
