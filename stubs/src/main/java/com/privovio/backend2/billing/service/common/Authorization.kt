// Stand-in for the maker's backend2 client (billing service): a member's paid state and its expiry.
package com.privovio.backend2.billing.service.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Authorization(authType: State, authExp: Date) {

    val state: State = authType
    val expireTime: Date = authExp

    /** From a stored auth type (0 free, 1 phone, 2 pc) and an expiry "yyyy/MM/dd" (now when missing). */
    constructor(authType: Int, authExp: String?) : this(
        parseToState(authType),
        parseDate(authExp)
    )

    enum class State {
        Free,
        Pc,
        Phone
    }

    companion object {
        fun parseToState(authType: Int): State = when (authType) {
            1 -> State.Phone
            2 -> State.Pc
            else -> State.Free
        }

        private fun parseDate(text: String?): Date =
            text?.let { kotlin.runCatching { SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(it) }.getOrNull() } ?: Date()
    }
}
