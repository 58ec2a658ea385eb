/*
 * Each Unit signal from upstream triggers a full reload of revenue flashes, industry,
 * estimated-revenue and name data for the given stock ids. It then emits one row per id, in
 * stockIds order. Failures in the revenue, estimate or property lookups are thrown by getOrThrow
 * and end the collection, while a failed industry lookup falls back to an empty map.
 * viewModel.dataRequestMonth is read at each emission, so a change in month takes effect on the
 * next signal.
 */
package com.privovio.newsflash.screen.customgroup.content

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewState
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.mapNameNotNull
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class RevenueFlashCollector<T>(
    private val collector: FlowCollector<List<UseCaseRevenueFlash2>>,
    private val getRevenueFlashUseCase: GetRevenueFlash2UseCase,
    private val viewModel: CustomGroupViewModel,
    private val stockIds: List<String>,
    private val stockPropertyUseCase: StockPropertyUseCase
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Unit
        val revenueFlashes = getRevenueFlashUseCase(viewModel.dataRequestMonth.useCaseRequest, stockIds).getOrThrow()
        val industries = viewModel.getStockIndustryInfoUseCase().getOrDefault(emptyMap())
        val fullEstimateRevenues = viewModel.getFullEstimatedRevenueUseCase().getOrThrow()
            .associateBy { revenue -> revenue.stockId }
        val stockProperties = stockPropertyUseCase.mapNameNotNull(stockIds).getOrThrow()
        // An id with no revenue flash gets a default row carrying that id and its property name,
        // or an empty name if none matches. Duplicate ids produce duplicate rows.
        val result = stockIds.map { stockId ->
            revenueFlashes.firstOrNull { it.commKey == stockId }
                ?: UseCaseRevenueFlash2.default.copy(
                    commKey = stockId,
                    commName = stockProperties.firstOrNull { it.id == stockId }?.name.orEmpty()
                )
        }.map { revenue ->
            val industry = industries[revenue.commKey].orEmpty()
            // A missing estimate becomes 0.0. Any month other than ThisMonth uses last month's
            // figure.
            val estimatedTurnOver = if (viewModel.dataRequestMonth == CustomGroupRootViewState.DataRequestMonth.ThisMonth) {
                fullEstimateRevenues[revenue.commKey]?.estimatedRevenueThisMonth ?: 0.0
            } else {
                fullEstimateRevenues[revenue.commKey]?.estimatedRevenueLastMonth ?: 0.0
            }

            revenue.copy(
                industry = industry,
                estimatedAccRevenue = estimatedTurnOver
            )
        }
        collector.emit(result)
    }
}
