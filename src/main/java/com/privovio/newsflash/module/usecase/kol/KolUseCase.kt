package com.privovio.newsflash.module.usecase.kol

import io.reactivex.Single

/**
 * get kol use case
 */
interface KolUseCase {
    /**
     * Emits the result for channelId; a failed lookup arrives as an error.
     */
    fun getData(channelId: Long): Single<Boolean>
}
