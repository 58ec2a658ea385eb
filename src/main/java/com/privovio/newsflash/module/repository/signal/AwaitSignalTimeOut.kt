/*
 * Waits one minute, then reports a SocketTimeoutException to the listener.
 */
package com.privovio.newsflash.module.repository.signal

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

/**
 * 計算逾時訊號
 *
 * @param listener [RevenueSignalRepositoryImpl.SignalRepositoryListener]
 */
internal suspend fun awaitSignalTimeOut(listener: RevenueSignalRepositoryImpl.SignalRepositoryListener) {
    val oneMinuteMillis = TimeUnit.MINUTES.toMillis(1)
    delay(oneMinuteMillis)
    // Not reached if the coroutine is cancelled during the delay, because delay then throws.
    listener.onError(SocketTimeoutException("no message receive from websocket"))
}
