/*
 * Contract for fetching weekly or monthly chart entries as one Single list.
 */
package com.privovio.newsflash.module.repository.kchart.maink

import io.reactivex.Single

interface KDataRepository {
    fun getData(param: KDataParam.Other): Single<List<RepositoryKDatum>>
}
