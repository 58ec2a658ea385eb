package com.privovio.newsflash.module.repository.revenueyoy

import kotlin.Result

/**
 * An empty list and a failure are distinct, so check the Result first.
 */
interface RevenueYoyRepository {
    /**
     * 取得營收資料（年成長）
     * @param param 股票代碼
     * @return Result 包含營收資料的結果
     */
    suspend fun getData(param: String): Result<List<RepositoryRevenueYoy>>
}
