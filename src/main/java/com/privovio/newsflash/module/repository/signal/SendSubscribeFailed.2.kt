package com.privovio.newsflash.module.repository.signal

/**
 * 通知訂閱訊號失敗
 *
 * @param listener [RevenueSignalRepositoryImpl.SignalRepositoryListener]
 */
internal suspend fun RevenueSignalRepositoryImpl.sendSubscribeFailed(listener: RevenueSignalRepositoryImpl.SignalRepositoryListener) {
    // Only listener.channel is forwarded, so the actor identifies the failed subscription by
    // channel.
    signalProcessActor.send(RevenueSignalRepositoryImpl.Action.SubscribeFailed(channel = listener.channel))
}
