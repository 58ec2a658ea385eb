/*
 * Derives the screen's item state and item list from one FlowState and returns them as a pair.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

internal suspend fun toStateWithItems(
    state: CustomGroupViewModel.FlowState,
): Pair<CustomGroupItemsState, List<RevenueFlashStock2>> {
    // Runs two folds. The Result mappers normalise the state, then the Item mappers choose the
    // enum. For example, a non-CustomGroupStock Success becomes UndefinedState, which then maps to
    // LOADING_ERROR.
    val itemUiState = state
        .fold(ResultSuccessMapper, ResultErrorMapper)
        .fold(ItemStateSuccessMapper, ItemStateErrorMapper)

    // Items are read from the original state, so any state other than CustomGroupStock gives an
    // empty list.
    val stateWithItems = state
        .let { it as? CustomGroupViewModel.FlowState.Success.CustomGroupStock }

    return itemUiState to (stateWithItems?.items ?: emptyList())
}
