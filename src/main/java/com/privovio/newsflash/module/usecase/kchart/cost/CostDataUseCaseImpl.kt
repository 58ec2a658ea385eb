/*
 * Turns a weekly cost request into a repository parameter, fetches the data and converts each
 * repository datum into a use-case datum with the same field values.
 */
package com.privovio.newsflash.module.usecase.kchart.cost

import com.privovio.newsflash.module.repository.kchart.cost.CostDataParam
import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepository
import com.privovio.newsflash.module.repository.kchart.cost.RepositoryCostDataType
import io.reactivex.Single

class CostDataUseCaseImpl(private val costDataRepository: CostDataRepository) :
    CostDataUseCase {

    override fun getData(
        stockId: String,
        fetchCount: Int,
        costDataType: UseCaseCostDataType.Week
    ): Single<List<UseCaseCostDatum>> {
        // Week has a single repository variant, so the type is fixed here rather than mapped.
        val param = CostDataParam.Week(
            stockId = stockId,
            dataCount = fetchCount,
            dataType = RepositoryCostDataType.Week
        )
        // A repository error passes through unchanged, and only a successful list is converted.
        return costDataRepository.getData(param = param).map {
            // This keeps order and length, so an empty list stays empty, and null values are
            // copied as they are.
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
