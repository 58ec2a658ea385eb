package com.privovio.newsflash.module.repository.signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendSubscribeFailed(
    signalRepositoryListener: RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener
) {
    // Reports a subscribe failure for the listener's channel to the actor.
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.SubscribeFailed(signalRepositoryListener.channel))
}
