/*
 * Stores the keep-screen-on flag in the repository and mirrors it in a behavior processor, so
 * subscribers get the current value and each later change made through setEnabled.
 */
package com.privovio.newsflash.module.usecase.keepscreenon

import com.privovio.newsflash.module.repository.keepscreenon.KeepScreenOnRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class KeepScreenOnUseCaseImpl(
    private val keepScreenOnRepository: KeepScreenOnRepository
) : KeepScreenOnUseCase {

    /**
     * Created on first use and seeded with the repository value read at that moment.
     */
    private val enabledProcessor: BehaviorProcessor<Boolean> by lazy {
        BehaviorProcessor.createDefault(keepScreenOnRepository.isEnabled)
    }

    override fun getEnabled(): Flowable<Boolean> = enabledProcessor
        .hide()
        .distinctUntilChanged()

    override fun setEnabled(enabled: Boolean): Completable {
        return Completable.fromCallable {
            keepScreenOnRepository.isEnabled = enabled
        }.doOnComplete {
            // Runs only after the write completes, so a failing write emits nothing.
            enabledProcessor.offer(enabled)
        }
    }
}
