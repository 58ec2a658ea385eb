package com.privovio.newsflash.module.repository.valueindex

/**
 * 取得0050 [Calendar] 的報酬率
 */
interface Day0050ReturnRateRepository {

    /**
     * 取得資料
     *
     * @return success -> 回傳0050報酬率資料
     */
    suspend fun getData() : Result<List<RepositoryDay0050ReturnRate>>
}
