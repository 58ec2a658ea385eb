/*
 * Declares the contract for loading the industry flash list from a string parameter.
 */
package com.privovio.newsflash.module.repository.industryflash

interface IndustryFlashRepository {

    /**
     * 取得產業快訊
     */
    suspend fun getData(
        param: String
    ): Result<List<RepoResponseIndustryFlash>>
}
