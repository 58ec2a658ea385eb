/*
 * Carries one revenue signal's commodity key, time, comply flag and channel as
 * AdditionalInformation. Its ordering compares signal time only against a Signal with the same
 * commKey, and every other comparison is left to the parent's compareTo.
 */
package com.privovio.newsflash.module.usecase.revenuewebsocket

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

data class ISignal(
    val commKey: String,
    val signalTime: Long,
    val isComply: Boolean,
    val channel: Int
): AdditionalInformation() {

    // Signals for the same commodity are ordered by signal time
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is Signal) {
            if (commKey == other.commKey) signalTime.compareTo(other.signalTime) else super.compareTo(other)
        } else {
            super.compareTo(other)
        }
    }
}
