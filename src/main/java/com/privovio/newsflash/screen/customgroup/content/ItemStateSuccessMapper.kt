/*
 * Maps every success state to NORMAL without reading its contents.
 */
package com.privovio.newsflash.screen.customgroup.content

internal object ItemStateSuccessMapper : (CustomGroupViewModel.FlowState.Success) -> CustomGroupItemsState {
    override fun invoke(it: CustomGroupViewModel.FlowState.Success): CustomGroupItemsState {
        return CustomGroupItemsState.NORMAL
    }
}
