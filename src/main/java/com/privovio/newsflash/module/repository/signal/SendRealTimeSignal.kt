/*
 * Wraps a received real-time signal in a RealTimeSignal action and sends it to the repository's
 * signalProcessActor, suspending until the actor's channel accepts it; there is one overload for
 * each repository class.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.Signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendRealTimeSignal(signal: Signal) {
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.RealTimeSignal(signal))
}

/**
 * 收到即時訊號
 *
 * @param signal [Signal]
 */
internal suspend fun RevenueSignalRepositoryImpl.sendRealTimeSignal(signal: Signal) {
    signalProcessActor.send(RevenueSignalRepositoryImpl.Action.RealTimeSignal(signal))
}
