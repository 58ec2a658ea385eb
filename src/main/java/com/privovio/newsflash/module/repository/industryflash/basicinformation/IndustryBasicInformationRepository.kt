/*
 * Contract for loading industry basic-information rows, with failures carried in the Result.
 */
package com.privovio.newsflash.module.repository.industryflash.basicinformation

interface IndustryBasicInformationRepository {

    /**
     * 取得產業資訊-基本資訊
     */
    suspend fun getData(): Result<List<RepoResponseIndustryBasicInformation>>
}
