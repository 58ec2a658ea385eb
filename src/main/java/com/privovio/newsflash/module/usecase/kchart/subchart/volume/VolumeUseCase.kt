/*
 * Single contract that lets callers load any volume series as dated points.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import io.reactivex.Single

interface VolumeUseCase<T : VolumeParam> {
    fun getData(param: T): Single<List<UseCaseVolume>>
}
