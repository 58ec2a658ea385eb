/*
 * Suspending lookup of basic information by stock id, with failures carried in Result.
 */
package com.privovio.newsflash.module.usecase.basicinformation

interface BasicInformationUseCase {
    suspend fun getData(stockId: String): Result<BasicInformation>
}
