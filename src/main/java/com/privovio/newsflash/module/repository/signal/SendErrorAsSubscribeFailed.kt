/*
 * Reports an error as a subscribe failure by sending SubscribeFailed with the listener's channel
 * to signalProcessActor.
 */
package com.privovio.newsflash.module.repository.signal

internal suspend fun RevenueLastMonthSignalRepositoryImpl.sendErrorAsSubscribeFailed(
    signalRepositoryListener: RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener
) {
    signalProcessActor.send(RevenueLastMonthSignalRepositoryImpl.Action.SubscribeFailed(signalRepositoryListener.channel))
}
