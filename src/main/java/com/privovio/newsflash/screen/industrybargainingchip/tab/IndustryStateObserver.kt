/*
 * Turns each SharedViewState from an androidx Observer into calls on one
 * IndustryStateChangedListener, comparing the new state with the last one seen. The first state
 * pushes everything; later states push only what changed. An industry switch takes priority over
 * instant data, which takes priority over the jump target.
 */
package com.privovio.newsflash.screen.industrybargainingchip.tab

import androidx.lifecycle.Observer

import com.privovio.newsflash.screen.industrybargainingchip.SharedViewState

class IndustryStateObserver(private val industryStateChangedListener: IndustryStateChangedListener) :
    Observer<SharedViewState> {
    /**
     * Null until the first onChanged, which makes the first dispatch a full push.
     */
    private var currentState: SharedViewState? = null
    override fun onChanged(newState: SharedViewState) {
        dispatchStateChanged(
            newState,
            industryStateChangedListener,
            currentState
        )
        // Stored only after dispatch, so the comparison sees the prior state.
        currentState = newState
    }

    private fun dispatchStateChanged(
        state: SharedViewState,
        listener: IndustryStateChangedListener,
        previousState: SharedViewState? = null
    ) {

        if (previousState == null) {
            listener.onIndustryChanged(state.industryId, state.industryName)
            listener.jumpToStock(state.jumpToStock)
            // Null instant data is skipped, so the listener only ever receives non-null ticks.
            if (state.industryInstantData != null) {
                listener.onInstantDataChanged(state.industryInstantData)
            }
        } else {
            // Only one branch runs per update. For example, going from (A, tick1, s1) to (B,
            // tick1, s2) calls only onIndustryChanged, so jumpToStock is not called for s2.
            if (previousState.industryId != state.industryId) {
                listener.onIndustryChanged(state.industryId, state.industryName)
                if (state.industryInstantData != null &&
                    previousState.industryInstantData != state.industryInstantData
                ) {
                    listener.onInstantDataChanged(state.industryInstantData)
                }
            } else if (previousState.industryInstantData != state.industryInstantData &&
                state.industryInstantData != null
            ) {
                listener.onInstantDataChanged(state.industryInstantData)
            } else if (previousState.jumpToStock != state.jumpToStock) {
                listener.jumpToStock(state.jumpToStock)
            }
        }
    }
}
