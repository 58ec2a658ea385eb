/*
 * Converts a FlowState error into the item state the custom group screen shows. The branches are
 * tried in order, and LOADING_ERROR is the fallback.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.backend2.base.model.exception.UnauthorizedException

internal object ItemStateErrorMapper : (CustomGroupViewModel.FlowState.Error) -> CustomGroupItemsState {
    override fun invoke(error: CustomGroupViewModel.FlowState.Error): CustomGroupItemsState {
        return when {
            // This check runs first, so any error that carries an UnauthorizedException reports
            // AUTH_FAILED, whatever kind of error it is.
            error.throwable is UnauthorizedException -> {
                CustomGroupItemsState.AUTH_FAILED
            }

            error == CustomGroupViewModel.FlowState.Error.EmptyItems -> {
                CustomGroupItemsState.EMPTY_CUSTOM_GROUP
            }

            error == CustomGroupViewModel.FlowState.Error.MoreThan100Stocks -> {
                CustomGroupItemsState.MORE_THAN_100_STOCKS
            }

            error == CustomGroupViewModel.FlowState.Error.MoreThan50Stocks -> {
                CustomGroupItemsState.MORE_THAN_50_STOCKS
            }

            else -> {
                // Reached by errors that match none of the branches above, for example an
                // UndefinedState that wraps some other throwable.
                CustomGroupItemsState.LOADING_ERROR
            }
        }
    }
}
