package com.privovio.newsflash.module.repository.kchart.cost

import io.reactivex.Single

/**
 * Daily cost lines; the type in the param picks Original or Normal.
 */
interface DayCostDataRepository {

    /**
     * 取得 [param] 的日成本線資料
     * @param param  k線相關資訊
     * @return 成本資料的 Rx 類型
     */
    fun getData(param: CostDataParam.Day): Single<List<RepositoryCostDatum>>
}
