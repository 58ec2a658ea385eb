/*
 * Contract for loading cost-price rows for a string parameter, wrapped in Result.
 */
package com.privovio.newsflash.module.repository.industryflash.industrycostprice

import kotlin.Result

interface IndustryCostPriceRepository {
    suspend fun getData(param: String): Result<List<RepoResponseIndustryCostPrice>>
}
