/*
 * Tells the repository's signal actor that subscribing failed for the listener's channel.
 */
package com.privovio.newsflash.module.repository.signal

/**
 * 通知訂閱訊號失敗
 *
 * @param listener [RevenueSignalRepositoryImpl.SignalRepositoryListener]
 */
internal suspend fun RevenueSignalRepositoryImpl.sendSubscribeFailedOnError(listener: RevenueSignalRepositoryImpl.SignalRepositoryListener) {
    // send can suspend until the actor accepts the action.
    signalProcessActor.send(RevenueSignalRepositoryImpl.Action.SubscribeFailed(channel = listener.channel))
}
