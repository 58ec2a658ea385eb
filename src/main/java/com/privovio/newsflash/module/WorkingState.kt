/*
 * A state set like WorkState, but Loading, Pending and Finished carry no data.
 */
package com.privovio.newsflash.module

sealed class WorkingState {
    object Loading : WorkingState()
    object Pending : WorkingState()
    object Finished : WorkingState()
    data class Error(
        val whatHappened: String = "",
        val throwable: Throwable? = null
    ) : WorkingState()
}
