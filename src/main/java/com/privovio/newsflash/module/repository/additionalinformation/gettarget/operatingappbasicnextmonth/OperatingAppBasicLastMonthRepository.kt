/*
 * Contract for fetching these records for a list of stock ids, wrapped in a Result.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth

interface OperatingAppBasicLastMonthRepository {
    suspend fun getData(
        stockIds: List<String>
    ): Result<List<OperatingAppBasicInformationNextMonth>>
}
