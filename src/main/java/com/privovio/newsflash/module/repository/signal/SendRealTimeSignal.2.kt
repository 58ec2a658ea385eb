package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.Signal

/**
 * 收到即時訊號
 *
 * @param signal [Signal]
 */
internal suspend fun RevenueSignalRepositoryImpl.sendRealTimeSignal(signal: Signal) {
    // The signal goes through unchanged; send may suspend until the actor accepts it.
    signalProcessActor.send(RevenueSignalRepositoryImpl.Action.RealTimeSignal(signal))
}
