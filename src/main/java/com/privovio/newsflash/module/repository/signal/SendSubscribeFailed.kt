/*
 * Reports a failed subscription by sending a SubscribeFailed action that carries the listener's
 * channel to signalProcessActor. The failure is thus queued with the repository's other actions,
 * and there is one overload for each repository class.
 */
package com.privovio.newsflash.module.repository.signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendSubscribeFailed(
    signalRepositoryListener: RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener
) {
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.SubscribeFailed(signalRepositoryListener.channel))
}

/**
 * 通知訂閱訊號失敗
 *
 * @param listener [RevenueSignalRepositoryImpl.SignalRepositoryListener]
 */
internal suspend fun RevenueSignalRepositoryImpl.sendSubscribeFailed(listener: RevenueSignalRepositoryImpl.SignalRepositoryListener) {
    signalProcessActor.send(RevenueSignalRepositoryImpl.Action.SubscribeFailed(channel = listener.channel))
}
