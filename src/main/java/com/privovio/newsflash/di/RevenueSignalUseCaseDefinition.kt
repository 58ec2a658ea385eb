/*
 * Assembles the revenue signal use case from two signal repositories, one passed as
 * repositoryRevenue and one as lastMonthRepositoryRevenue, and this code constructs both directly
 * instead of fetching them from Koin. Each repository is given its own newly built subscribe,
 * unsubscribe and signal use cases and two target use cases, all over the stockCommodityQualifier
 * binding, so no use case object is shared between the two repositories. The revenue use case then
 * holds both repositories, and the wiring of each must be kept identical when either changes.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.newsflash.module.repository.signal.RevenueLastMonthSignalRepositoryImpl
import com.privovio.newsflash.module.repository.signal.RevenueSignalRepositoryImpl
import com.privovio.newsflash.module.usecase.revenuesignal.RevenueSignalUseCase
import com.privovio.newsflash.module.usecase.revenuesignal.RevenueSignalUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 營收訊號 UseCase
 *
 * [com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository]所需物件：
 * - [stockCommodityQualifier]：sdk股票商品種類
 *
 * [com.privovio.newsflash.module.repository.signal.RevenueSignalRepository]所需物件：
 * - [SubscribeUseCase]
 * - [UnsubscribeUseCase]
 * - [SignalUseCase]
 * - [GetTargetUseCase]
 */
internal object RevenueSignalUseCaseDefinition : Function2<Scope, ParametersHolder, RevenueSignalUseCase> {
    /**
     * One call constructs two repositories and ten use case objects and looks up
     * stockCommodityQualifier ten times, so whether these are reused across injections depends
     * only on whether this definition is registered as single or factory. The six type-only
     * lookups run separately for each repository, and whether the two repositories end up sharing
     * those objects depends on how their types are registered. Koin throws if any of the lookups
     * finds no binding, and in that case nothing is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueSignalUseCase {
        // Both repositories get identical wiring. Every repository here comes from
        // stockCommodityQualifier, not iSignalQualifier as in SignalUseCaseDefinition, so this
        // SignalUseCase sits on a different repository binding. stockCalculationUseCase and
        // operatingAppBasicInformationUseCase are two distinct GetTargetUseCase objects over the same repository. The stock name use
        // case, the industry info use case and gson resolve by type only.
        return RevenueSignalUseCaseImpl(
            repositoryRevenue = RevenueSignalRepositoryImpl(
                signalSubscribeUseCase = SubscribeUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                signalUnsubscribeUseCase = UnsubscribeUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                stockCalculationUseCase = GetTargetUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                getStockNameUseCase = scope.get(),
                signalUseCase = SignalUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                operatingAppBasicInformationUseCase = GetTargetUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                getStockIndustryInfoUseCase = scope.get(),
                gson = scope.get()
            ),
            lastMonthRepositoryRevenue = RevenueLastMonthSignalRepositoryImpl(
                signalSubscribeUseCase = SubscribeUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                signalUnsubscribeUseCase = UnsubscribeUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                stockCalculationUseCase = GetTargetUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                getStockNameUseCase = scope.get(),
                signalUseCase = SignalUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                operatingAppBasicInformationUseCase = GetTargetUseCase(
                    repository = scope.get(stockCommodityQualifier)
                ),
                getStockIndustryInfoUseCase = scope.get(),
                gson = scope.get()
            )
        )
    }
}
