/*
 * Declares a suspend, invokable lookup of basic information for stock ids.
 */
package com.privovio.newsflash.module.usecase.operatingappbasicinformation

interface GetBasicInformationUseCase {

    suspend operator fun invoke(stockIds: List<String>): Result<List<UseCaseBasicInformation>>
}
