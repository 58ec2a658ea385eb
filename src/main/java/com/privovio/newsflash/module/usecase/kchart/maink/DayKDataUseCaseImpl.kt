/*
 * Loads daily K data for one stock. The use-case day type becomes the matching repository day
 * type, and the repository is asked for fetchCount records. Each returned RepositoryKDatum is then
 * copied field by field into a UseCaseKDatum. Only a map is applied to the repository's Single, so
 * its errors and timing reach the caller unchanged.
 */
package com.privovio.newsflash.module.usecase.kchart.maink

import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.KDataParam
import com.privovio.newsflash.module.repository.kchart.maink.RepositoryKDataType
import com.privovio.newsflash.module.repository.kchart.maink.RepositoryKDatum
import io.reactivex.Single

class DayKDataUseCaseImpl(
    private val kDataRepository: DayKDataRepository
) : DayKDataUseCase {
    /**
     * The when is an expression over the sealed Day type, so adding a Day subtype without a branch
     * here stops compilation instead of failing at runtime.
     */
    override fun getData(
        stockId: String,
        fetchCount: Int,
        kDataType: UseCaseKDataType.Day
    ): Single<List<UseCaseKDatum>> {
        //mapper
        val repositoryKDataType =
            when (kDataType) {
                UseCaseKDataType.Day.Normal -> {
                    RepositoryKDataType.Day.Normal
                }
                UseCaseKDataType.Day.Original -> {
                    RepositoryKDataType.Day.Original
                }
            }
        // fetchCount goes to the repository unchecked. List.map keeps the repository's order and
        // size, so an empty list stays empty. A repository error skips the mapping entirely.
        return kDataRepository.getData(
            KDataParam.Day(
                stockId = stockId,
                dataCount = fetchCount,
                dataType = repositoryKDataType
            )
        ).map { repositoryKData ->
            repositoryKData.map { repositoryKDatum: RepositoryKDatum ->
                UseCaseKDatum(
                    date = repositoryKDatum.date,
                    openPrice = repositoryKDatum.openPrice,
                    highestPrice = repositoryKDatum.highestPrice,
                    lowestPrice = repositoryKDatum.lowestPrice,
                    closingPrice = repositoryKDatum.closingPrice,
                    priceChange = repositoryKDatum.priceChange,
                    quoteChange = repositoryKDatum.quoteChange,
                    totalVolume = repositoryKDatum.totalVolume
                )
            }
        }
    }
}
