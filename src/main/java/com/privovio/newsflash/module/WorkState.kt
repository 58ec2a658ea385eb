/*
 * Models the state of a unit of work as loading, pending, error or finished, each carrying a hint
 * text. Finished splits into Normal and EmptyData.
 */
package com.privovio.newsflash.module

sealed class WorkState(open val hint: String) {

    val isEmptyData get() = this is WorkState.Finished.EmptyData
    data class Loading(override val hint: String = "") : WorkState(hint)
    object Pending : WorkState("")
    data class Error(override val hint: String = "", val throwable: Throwable? = null) : WorkState(hint)

    sealed class Finished(override val hint: String) : WorkState(hint) {
        data class Normal(override val hint: String = "") : Finished(hint)
        data class EmptyData(override val hint: String = "") : Finished(hint)
    }

}
