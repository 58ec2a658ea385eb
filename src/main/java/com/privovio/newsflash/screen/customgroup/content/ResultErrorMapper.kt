/*
 * Returns the error unchanged, so it keeps its kind and throwable.
 */
package com.privovio.newsflash.screen.customgroup.content

internal object ResultErrorMapper : (CustomGroupViewModel.FlowState.Error) -> CustomGroupViewModel.FlowState {
    override fun invoke(it: CustomGroupViewModel.FlowState.Error): CustomGroupViewModel.FlowState {
        return it
    }
}
