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
     * Each call builds a fresh object graph, and every use case below is its own instance, never
     * shared between the two repositories.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueSignalUseCase {
        // Both repositories get identical wiring. Every noticeRepository here comes from
        // stockCommodityQualifier, not iSignalQualifier as in SignalUseCaseDefinition, so this
        // SignalUseCase sits on a different repository binding. getTargetUseCase and targetUseCase
        // are two distinct GetTargetUseCase objects over the same repository. The stock name use
        // case, the industry info use case and gson resolve by type only.
        return RevenueSignalUseCaseImpl(
            revenueSignalRepository = RevenueSignalRepositoryImpl(
                subscribeUseCase = SubscribeUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                unsubscribeUseCase = UnsubscribeUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                getTargetUseCase = GetTargetUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                getStockNameUseCase = scope.get(),
                signalUseCase = SignalUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                targetUseCase = GetTargetUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                getStockIndustryInfoUseCase = scope.get(),
                gson = scope.get()
            ),
            revenueLastMonthSignalRepository = RevenueLastMonthSignalRepositoryImpl(
                subscribeUseCase = SubscribeUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                unsubscribeUseCase = UnsubscribeUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                getTargetUseCase = GetTargetUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                getStockNameUseCase = scope.get(),
                signalUseCase = SignalUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                targetUseCase = GetTargetUseCase(
                    noticeRepository = scope.get(stockCommodityQualifier)
                ),
                getStockIndustryInfoUseCase = scope.get(),
                gson = scope.get()
            )
        )
    }
}
