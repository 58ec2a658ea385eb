/*
 * Holds a shared auth-free flag that starts true; its only writer sets it to false, and
 * subscribers see each change once.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class AuthTypeSource {
    private val processor by lazy { BehaviorProcessor.createDefault(true) }

    fun refreshIsAuthFree() {
        processor.onNext(false)
    }

    val isAuthFree: Flowable<Boolean>
        get() = processor.distinctUntilChanged()
}
