/*
 * Contract for fetching operating revenue records for a list of stock ids.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic

interface OperatingAppBasicRepository {
    suspend fun getData(stockIds: List<String>): Result<List<OperatingAppBasicInformation>>
}
