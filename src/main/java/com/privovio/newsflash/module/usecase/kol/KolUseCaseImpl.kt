/*
 * Wraps the repository's suspending isKol check for a channel in an Rx Single.
 */
package com.privovio.newsflash.module.usecase.kol

import com.privovio.newsflash.module.repository.kol.KolRepository
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * get kol use case
 */
class KolUseCaseImpl(
    private val kolRepository: KolRepository
) : KolUseCase {
    override fun getData(channelId: Long): Single<Boolean> {
        return rxSingle {
            // A failed Result becomes an error on the Single through getOrThrow.
            kolRepository.isKol(channelId).getOrThrow()
        }
    }
}
