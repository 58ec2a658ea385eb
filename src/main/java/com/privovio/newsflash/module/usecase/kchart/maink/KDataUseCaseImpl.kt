/*
 * Loads week or month K data for one stock. The use-case Other type becomes the repository Other
 * subtype of the same name, and the repository is asked for fetchCount records. Each result is
 * copied field by field into a UseCaseKDatum. Only a map is applied to the repository's Single, so
 * its errors and timing reach the caller unchanged.
 */
package com.privovio.newsflash.module.usecase.kchart.maink

import com.privovio.newsflash.module.repository.kchart.maink.KDataParam
import com.privovio.newsflash.module.repository.kchart.maink.KDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.RepositoryKDataType
import com.privovio.newsflash.module.repository.kchart.maink.RepositoryKDatum
import io.reactivex.Single

class KDataUseCaseImpl(
    private val kDataRepository: KDataRepository
) : KDataUseCase {
    /**
     * The when is an expression over the sealed Other type, so a new Other subtype without a
     * branch here stops compilation.
     */
    override fun getData(
        stockId: String,
        fetchCount: Int,
        kDataType: UseCaseKDataType.Other
    ): Single<List<UseCaseKDatum>> {
        //mapper
        val repositoryKDataType =
            when (kDataType) {
                // Each branch maps by name one to one, for example OriginalWeek to
                // RepositoryKDataType.Other.OriginalWeek, so Original and plain kinds never cross.
                UseCaseKDataType.Other.OriginalMonth -> {
                    RepositoryKDataType.Other.OriginalMonth
                }
                UseCaseKDataType.Other.Month -> {
                    RepositoryKDataType.Other.Month
                }
                UseCaseKDataType.Other.OriginalWeek -> {
                    RepositoryKDataType.Other.OriginalWeek
                }

                UseCaseKDataType.Other.Week -> {
                    RepositoryKDataType.Other.Week
                }
            }
        // Order and size follow the repository list, so an empty list stays empty. Nullable fields
        // are copied as they are.
        return kDataRepository.getData(
            KDataParam.Other(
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
