package com.privovio.newsflash.module.repository.signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendSubscribeSuccess(
    signalRepositoryListener: RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener
) {
    // Only the listener's channel name reaches the actor, not the listener.
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.SubscribeSuccess(signalRepositoryListener.channel))
}
