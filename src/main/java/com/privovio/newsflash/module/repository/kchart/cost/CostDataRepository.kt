package com.privovio.newsflash.module.repository.kchart.cost

import io.reactivex.Single

/**
 * Weekly cost lines only; daily ones use DayCostDataRepository.
 */
interface CostDataRepository {

    /**
     * 取得 [param] 的成本線資料
     * @param param  k線相關資訊
     * @return 成本資料的 Rx 類型
     */
    fun getData(param: CostDataParam.Week): Single<List<RepositoryCostDatum>>
}
