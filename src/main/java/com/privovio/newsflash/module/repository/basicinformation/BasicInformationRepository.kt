/*
 * Declares how to load one stock's basic information by its id, with success or failure wrapped in
 * a Result.
 */
package com.privovio.newsflash.module.repository.basicinformation

interface BasicInformationRepository {
    suspend fun getData(
        stockId: String
    ): Result<RepositoryBasicInformation>
}
