package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.Signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendRealTimeSignal(signal: Signal) {
    // Routed through the actor so signals are handled one at a time.
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.RealTimeSignal(signal))
}
