package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincome.OperatingIncomeThisMonthRepositoryFactory
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth.OperatingIncomeLastMonthRepositoryFactory
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio.PriceSalesRatioRepositoryFactory
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage.StockPageRepositoryFactory
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration.DailyRemunerationFactory
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.DayInformationFactory
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth.PickStockNewHighGrowthFactory
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh.PickStockNewNewHighFactory
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTickUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import org.koin.dsl.module

/**
 * Definitions are registered both in the root scope and in the domain lifecycle scope.
 */
val additionalInformationModule = module {
    // Root-scope singleton. Unlike the scoped definitions below, one database instance is shared
    // by every domain scope and outlives each of them.
    single<CacheDatabase> {
        cacheDatabaseDefinition()
    }

    // Registered only under webSocketTargetStockTick. An unqualified request for
    // InstantTickUseCase finds no definition in this module.
    domainScoped(webSocketTargetStockTick) {
        definitionOf(::InstantTickUseCase)
    }
    domainScoped {
        definitionOf(::ConceptStockInstantTickUseCase)
    }
    domainScoped {
        definitionOf(::StockCommodityRepository)
    }
    // The time-event data source, provider and manager are each registered twice: once under
    // AdditionalInformationQualifier.TimeEvent.internal and once without a qualifier. Koin keys
    // definitions on type plus qualifier, so the two registrations coexist. A lookup with the
    // internal qualifier gets a separate instance from an unqualified lookup. Removing either
    // qualifier would merge the two into one key.
    domainScoped(
        AdditionalInformationQualifier.TimeEvent.internal
    ) {
        definitionOf(::AdditionalInformationTimeEventDataSource)
    }
    domainScoped {
        definitionOf(::DataSourceExpiredEventManageUseCase)
    }
    domainScoped {
        definitionOf(::TimeEventProvider)
    }
    domainScoped {
        definitionOf(::TimeEventManager)
    }
    // This is the unqualified twin of the internal data source registered above. The two are kept
    // apart only by the qualifier.
    domainScoped {
        definitionOf(::AdditionalInformationTimeEventDataSource)
    }
    // The internal provider and manager sit after their unqualified counterparts. Declaration
    // order inside the module does not matter, because scoped definitions are only built when
    // first requested.
    domainScoped(
        AdditionalInformationQualifier.TimeEvent.internal
    ) {
        definitionOf(::TimeEventProvider)
    }
    domainScoped(
        AdditionalInformationQualifier.TimeEvent.internal
    ) {
        definitionOf(::TimeEventManager)
    }
    domainScoped {
        definitionOf(::AdditionalInformationRevisitService)
    }
    domainScoped {
        definitionOf(::AdditionalInformationRevisitWeb)
    }
    domainScoped {
        definitionOf(::AdditionalInformationWebSocketDataSource)
    }
    domainScoped {
        definitionOf(::TradeHistoryUseCase)
    }
    domainScoped {
        definitionOf(::UnexecutedOrderUseCase)
    }
    domainScoped {
        definitionOf(::StockCommodityUseCase)
    }
    domainScoped {
        definitionOf(::PriceStatisticUseCase)
    }
    domainScoped {
        definitionOf(::MinuteTradeUseCase)
    }
    // Every entry from here on registers the same AdditionalInformationRepository type, each under
    // its own qualifier. Callers reach a particular repository only by that qualifier. Each
    // qualifier must therefore stay distinct: two entries sharing one would collapse onto a single
    // Koin key, so one of them could no longer be resolved separately. Adding a new repository
    // means adding a new qualifier and a matching entry with the same close block.
    domainScopedClosable<AdditionalInformationRepository>(
        stockCommodityQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        // The callback's instance is nullable, so the safe call skips close when no repository is
        // passed in and releases it otherwise.
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockCommodityQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        stockCalculationQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockCalculationQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        wholesalerRetailStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        candlestickChartStockCommodityQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        candlestickChartSporadicStockCommodityQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        tickAveragePriceStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        tickAveragePriceSporadicStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        priceStatisticsStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        priceStatisticsSporadicStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        chipsKStockPickingQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        stockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        stockEntrustQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockEntrustQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        emergingStockCalculationQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        emergingStockCommodityQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        emergingStockEntrustQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        candlestickChartEmergingStockCommodityQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        tickAveragePriceEmergingStockTickQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        conceptStockCalculationQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        iSignalQualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    // The remaining qualifiers are taken from the repository factory classes rather than declared
    // here. Changing a factory's qualifier changes which key this registration answers to.
    domainScopedClosable<AdditionalInformationRepository>(
        StockPageRepositoryFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        PriceSalesRatioRepositoryFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        DailyRemunerationFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        DayInformationFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        PickStockNewHighGrowthFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        PickStockNewNewHighFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        OperatingIncomeThisMonthRepositoryFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
    domainScopedClosable<AdditionalInformationRepository>(
        OperatingIncomeLastMonthRepositoryFactory.qualifier,
        { definitionOf(::AdditionalInformationRepository) }
    ) {
        it?.close()
    }
}
