/*
 * Declares how revenue signal subscriptions are started and stopped for a data request month, with
 * a no-argument unsubscribe that names no month.
 */
package com.privovio.newsflash.module.usecase.revenuesignal

import com.privovio.newsflash.module.repository.signal.RevenueSignalListener
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState

interface RevenueSignalUseCase {
    suspend fun subscribe(listener: RevenueSignalListener, month : RevenueFlashViewState.DataRequestMonth)
    suspend fun unsubscribe(month : RevenueFlashViewState.DataRequestMonth)
    suspend fun unsubscribe()
}
