/*
 * Replaces the view model's whole state with the given one.
 */
package com.privovio.newsflash.screen.customgroup.content

internal class SetCustomGroupState(private val viewModel: CustomGroupViewModel) {

    suspend operator fun invoke(state: CustomGroupViewState) {
        viewModel._state.value = state
    }

}
