/*
 * Declares one asynchronous lookup returning a list of day K data for a parameter.
 */
package com.privovio.newsflash.module.repository.kchart.maink

import io.reactivex.Single

interface DayKDataRepository {
    fun getData(param: KDataParam.Day): Single<List<RepositoryKDatum>>
}
