/*
 * Reports a successful subscription by sending a SubscribeSuccess action that carries the
 * listener's channel to signalProcessActor. The success is thus queued with the repository's other
 * actions, and there is one overload for each repository class.
 */
package com.privovio.newsflash.module.repository.signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendSubscribeSuccess(
    signalRepositoryListener: RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener
) {
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.SubscribeSuccess(signalRepositoryListener.channel))
}

/**
 * 通知訂閱訊號成功
 *
 * @param listener [RevenueSignalRepositoryImpl.SignalRepositoryListener]
 */
internal suspend fun RevenueSignalRepositoryImpl.sendSubscribeSuccess(listener: RevenueSignalRepositoryImpl.SignalRepositoryListener) {
    signalProcessActor.send(RevenueSignalRepositoryImpl.Action.SubscribeSuccess(channel = listener.channel))
}
