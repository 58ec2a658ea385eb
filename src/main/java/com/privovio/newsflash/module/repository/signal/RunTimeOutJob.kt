/*
 * Waits one minute, then reports a SocketTimeoutException to the listener; cancelling the calling
 * coroutine during the delay keeps the error from being sent.
 */
package com.privovio.newsflash.module.repository.signal

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

internal suspend fun RevenueLastMonthSignalRepositoryImpl.runTimeOutJob(
    signalRepositoryListener: RevenueLastMonthSignalRepositoryImpl.SignalRepositoryListener,
) {
    val timeOutMillis = TimeUnit.MINUTES.toMillis(1L)
    delay(timeOutMillis)
    signalRepositoryListener.onError(SocketTimeoutException("no message receive from websocket"))
}
