/*
 * Maps the use-case day variant to the matching repository variant, builds a daily parameter from
 * it, fetches the data and converts each repository datum into a use-case datum with the same
 * field values.
 */
package com.privovio.newsflash.module.usecase.kchart.cost

import com.privovio.newsflash.module.repository.kchart.cost.CostDataParam
import com.privovio.newsflash.module.repository.kchart.cost.DayCostDataRepository
import com.privovio.newsflash.module.repository.kchart.cost.RepositoryCostDataType
import io.reactivex.Single

class DayCostDataUseCaseImpl(private val costDataRepository: DayCostDataRepository) :
    DayCostDataUseCase {

    override fun getData(
        stockId: String,
        fetchCount: Int,
        costDataType: UseCaseCostDataType.Day
    ): Single<List<UseCaseCostDatum>> {
        // The when covers every case of the sealed Day type, so adding a variant fails to compile
        // until it gets a mapping here.
        val repositoryCostDataType = when (costDataType) {
            UseCaseCostDataType.Day.Normal -> {
                RepositoryCostDataType.Day.Normal
            }
            UseCaseCostDataType.Day.Original -> {
                RepositoryCostDataType.Day.Original
            }
        }
        // The fetch count goes through unchecked as the repository's data count.
        val param = CostDataParam.Day(
            stockId = stockId,
            dataCount = fetchCount,
            dataType = repositoryCostDataType
        )

        // A repository error skips the conversion, and a successful list keeps its order and
        // length, with nulls left as null.
        return costDataRepository.getData(param = param).map {
            it.map { repositoryCostDatum ->
                UseCaseCostDatum(
                    date = repositoryCostDatum.date,
                    mainForce = repositoryCostDatum.mainForce,
                    foreignInvestors = repositoryCostDatum.foreignInvestors,
                    investmentTrust = repositoryCostDatum.investmentTrust,
                    financing = repositoryCostDatum.financing,
                    bollingerBandTop = repositoryCostDatum.bollingerBandTop,
                    bollingerBandAverage = repositoryCostDatum.bollingerBandAverage,
                    bollingerBandBottom = repositoryCostDatum.bollingerBandBottom
                )
            }
        }
    }
}
