/*
 * Registers the additional-information layer with Koin. It provides one shared Room cache
 * database, a time-event manager fed by a web data source, the revisit web service, a WebSocket
 * data source, trade-history and unexecuted-order use cases, and a long run of
 * AdditionalInformationRepository entries that are told apart only by qualifier. Definitions refer
 * to one another through get(), which Koin resolves when an instance is built, not when it is
 * declared. Several entries depend on each other by qualifier: the trade-history and
 * unexecuted-order use cases read repositories registered further down.
 */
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
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepositoryImpl
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCaseImpl
import com.privovio.publicfeature.unexecutedorder.repository.UnexecutedOrderRepositoryImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Definitions are registered both in the root scope and in the domain lifecycle scope.
 */
val additionalInformationModule = module {
    // Declared with single, so the whole Koin application shares one CacheDatabase, built from
    // androidContext(). The internal TimeEventManager below receives it through its unqualified
    // cacheDatabase = get(). androidContext() only resolves if Koin was started with an Android
    // context.
    single<CacheDatabase> {
        CacheDatabase.getInstance(androidContext())
    }

    // Unlike the two calls after it, this one passes webSocketTargetStockTick positionally before
    // the factory.
    domainScoped(webSocketTargetStockTick, InstantTickUseCaseFactory)
    domainScoped(definition = ConceptStockInstantTickUseCaseFactory)
    domainScoped(definition = StockCommodityRepositoryDefinition)
    // The qualified and unqualified AdditionalInformationTimeEventDataSource entries are different
    // keys, so they can hand out different manager instances. The cast is checked only when the
    // instance is built and throws ClassCastException if the manager does not implement this
    // interface.
    domainScoped<AdditionalInformationTimeEventDataSource>(
        AdditionalInformationQualifier.TimeEvent.internal
    ) {
        get<TimeEventManager>(AdditionalInformationQualifier.TimeEvent.internal) as AdditionalInformationTimeEventDataSource
    }
    domainScoped(definition = expiredEventManageUseCaseProvider)
    domainScoped(definition = timeEventProvider)
    domainScoped(definition = TimeEventManagerDefinition)
    // Unqualified counterpart of the entry above. It resolves the unqualified TimeEventManager,
    // not the internal one built further down, and relies on the same runtime cast.
    domainScoped<AdditionalInformationTimeEventDataSource> {
        get<TimeEventManager>() as AdditionalInformationTimeEventDataSource
    }
    // Needs no cast, because TimeEventManager must already be a subtype of TimeEventProvider for
    // this to compile. Callers asking for the internal provider reach the same internal manager as
    // the internal data-source entry above.
    domainScoped<TimeEventProvider>(
        AdditionalInformationQualifier.TimeEvent.internal
    ) {
        get<TimeEventManager>(qualifier = AdditionalInformationQualifier.TimeEvent.internal)
    }
    domainScoped<TimeEventManager>(
        AdditionalInformationQualifier.TimeEvent.internal
    ) {
        // The web data source and the manager each look up the config helper under
        // usaWebSocketConfigHelperQualifier. The revisit web is requested under
        // usaAdditionalInformationRevisitWeb, which is a different key from the unqualified
        // AdditionalInformationRevisitWeb registered below.
        TimeEventManagerImpl(
            AdditionalInformationWebDataSourceImpl(
                configHelper = get(qualifier = usaWebSocketConfigHelperQualifier),
                service = get<AdditionalInformationRevisitWeb>(qualifier = usaAdditionalInformationRevisitWeb)
            ),
            configHelper = get(qualifier = usaWebSocketConfigHelperQualifier),
            cacheDatabase = get()
        )
    }
    domainScoped<AdditionalInformationRevisitService> {
        // The type of the single get() is inferred from the parameter of
        // provideAdditionalInformationRevisitService.
        provideAdditionalInformationRevisitService(get())
    }
    domainScoped<AdditionalInformationRevisitWeb> {
        // Setting is resolved only under BACKEND2_SETTING; an unqualified get<Setting>() would
        // look up a different key.
        val setting = get<Setting>(qualifier = BACKEND2_SETTING)
        AdditionalInformationRevisitWebImpl(
            setting = setting,
            apiService = get()
        )
    }
    domainScoped<AdditionalInformationWebSocketDataSource> {
        // Uses the unqualified config helper, unlike the manager above, which uses the
        // usa-qualified one. The explicit local types fix which definitions get() resolves before
        // they are handed to createWebSocketDataSource.
        val configHelper: AdditionalInformationConfigHelper = get()
        val okHttpClient: OkHttpClient = get()
        val setting: Setting = get(qualifier = BACKEND2_SETTING)
        createWebSocketDataSource(
            configHelper = configHelper,
            okHttpClient = okHttpClient,
            setting = setting
        )
    }
    domainScoped<TradeHistoryUseCase> {
        // Arguments are positional, so their order must match the constructor. The first two
        // resolve by stockCalculationQualifier and stockTickQualifier, the same keys used by
        // repository entries below, and the third is unqualified.
        val repository = TradeHistoryRepositoryImpl(
            get(qualifier = stockCalculationQualifier),
            get(qualifier = stockTickQualifier),
            get()
        )
        // StockCommodityUseCase is resolved unqualified, so this use case depends on that type's
        // unqualified definition.
        val commodityUseCase = get<StockCommodityUseCase>()
        TradeHistoryUseCaseImpl(repository, commodityUseCase)
    }
    domainScoped<UnexecutedOrderUseCase> {
        // The first argument resolves by stockEntrustQualifier, the same key as the entrust
        // repository registered below. The second is unqualified.
        val repository = UnexecutedOrderRepositoryImpl(
            get(qualifier = stockEntrustQualifier),
            get()
        )
        UnexecutedOrderUseCaseImpl(repository)
    }
    // These three definitions are resolved when requested, so it does not matter that they come
    // after the use cases that use them.
    domainScoped(definition = StockCommodityUseCaseFactory)
    domainScoped(definition = PriceStatisticUseCaseFactory)
    domainScoped(definition = MinuteTradeUseCaseFactory)
    // Every entry from here on registers the same AdditionalInformationRepository type, each under
    // its own qualifier. Callers reach a particular repository only by that qualifier. Each
    // qualifier must therefore stay distinct: two entries sharing one would collapse onto a single
    // Koin key, so one of them could no longer be resolved separately. Adding a new repository
    // means adding a new qualifier and a matching entry with its own reset callback.
    domainScopedClosable<AdditionalInformationRepository>(
        stockCommodityQualifier,
        StockCommodityWebSocketRepositoryFactory,
        ResetStockCommodityWebSocketAction
    )
    // This entry and the ones after it differ only in their qualifier, factory and reset action. A
    // caller receives whichever factory is paired with the qualifier it asks for.
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockCommodityQualifier,
        SporadicStockCommodityWebSocketRepositoryFactory,
        ResetSporadicStockCommodityWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        stockCalculationQualifier,
        StockCalculationWebSocketRepositoryFactory,
        ResetStockCalculationWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockCalculationQualifier,
        SporadicStockCalculationWebSocketRepositoryFactory,
        ResetSporadicStockCalculationWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        wholesalerRetailStockTickQualifier,
        WholesalerRetailStockTickWebSocketRepositoryFactory,
        ResetWholesalerRetailStockTickWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        candlestickChartStockCommodityQualifier,
        CandlestickChartStockCommodityWebSocketRepositoryDefinition,
        ResetCandlestickChartStockCommodityWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        candlestickChartSporadicStockCommodityQualifier,
        CandlestickChartSporadicStockCommodityWebSocketRepositoryDefinition,
        ResetCandlestickChartSporadicStockCommodityWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        tickAveragePriceStockTickQualifier,
        TickAveragePriceStockTickWebSocketRepositoryDefinition,
        ResetTickAveragePriceStockTickWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        tickAveragePriceSporadicStockTickQualifier,
        TickAveragePriceSporadicStockTickWebSocketRepositoryDefinition,
        ResetTickAveragePriceSporadicStockTickWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        priceStatisticsStockTickQualifier,
        PriceStatisticsStockTickWebSocketRepositoryDefinition,
        ResetPriceStatisticsStockTickWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        priceStatisticsSporadicStockTickQualifier,
        PriceStatisticsSporadicStockTickWebSocketRepositoryDefinition,
        ResetPriceStatisticsSporadicStockTickWebSocketAction
    )
    // From here on, StockCalculationRepositoryFactory is reused under many qualifiers. Because
    // each qualifier is its own key, every qualifier gets its own repository instance, even though
    // they are all built the same way.
    domainScopedClosable<AdditionalInformationRepository>(
        chipsKStockPickingQualifier,
        StockCalculationRepositoryFactory,
        ResetWebSocketRepositoryAction
    )
    // This key is the one TradeHistoryRepositoryImpl reads. Unlike the neighbouring entries, it
    // uses StockCalculationRepositoryClosableFactory with ResetWebSocketRepositoryHandler instead
    // of ResetWebSocketRepositoryAction.
    domainScopedClosable<AdditionalInformationRepository>(
        stockTickQualifier,
        StockCalculationRepositoryClosableFactory,
        ResetWebSocketRepositoryHandler
    )
    // Uses StockCalculationRepositoryClosableProvider rather than the shared factory, paired with
    // its own sporadic stock-tick reset action.
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockTickQualifier,
        StockCalculationRepositoryClosableProvider,
        ResetSporadicStockTickWebSocketAction
    )
    // This key is the one UnexecutedOrderRepositoryImpl reads, so changing its factory or
    // qualifier changes what the unexecuted-order use case receives.
    domainScopedClosable<AdditionalInformationRepository>(
        stockEntrustQualifier,
        StockCalculationRepositoryFactory,
        ResetStockEntrustWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        sporadicStockEntrustQualifier,
        StockCalculationRepositoryFactory,
        ResetSporadicStockEntrustWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        emergingStockCalculationQualifier,
        StockCalculationRepositoryFactory,
        ResetEmergingStockCalculationWebSocketAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        emergingStockCommodityQualifier,
        StockCalculationRepositoryFactory,
        ResetEmergingStockCommodityWebSocketAction
    )
    // Several entries from here on share ResetWebSocketRepositoryAction and the shared factory.
    // They remain separately resolvable only because their qualifiers differ.
    domainScopedClosable<AdditionalInformationRepository>(
        emergingStockEntrustQualifier,
        StockCalculationRepositoryFactory,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        candlestickChartEmergingStockCommodityQualifier,
        StockCalculationRepositoryFactory,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        tickAveragePriceEmergingStockTickQualifier,
        StockCalculationRepositoryFactory,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        conceptStockCalculationQualifier,
        StockCalculationRepositoryFactory,
        ResetWebSocketRepositoryAction
    )
    // iSignalQualifier is paired with signalRepositoryProvider, a provider value rather than one
    // of the factory objects.
    domainScopedClosable<AdditionalInformationRepository>(
        iSignalQualifier,
        signalRepositoryProvider,
        ResetWebSocketRepositoryAction
    )
    // The qualifier comes from the factory object's own qualifier property. Any caller that
    // resolves by StockPageRepositoryFactory.qualifier therefore reaches this entry without
    // repeating the qualifier elsewhere.
    domainScopedClosable<AdditionalInformationRepository>(
        StockPageRepositoryFactory.qualifier,
        stockPageRepositoryProvider,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        PriceSalesRatioRepositoryFactory.qualifier,
        priceSalesRatioRepositoryProvider,
        ResetWebSocketRepositoryAction
    )
    // The entries from here to the end follow the same pattern: each key is the qualifier property
    // of a factory object, and each entry is paired with ResetWebSocketRepositoryAction.
    domainScopedClosable<AdditionalInformationRepository>(
        DailyRemunerationFactory.qualifier,
        DailyRemunerationRepositoryDefinition,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        DayInformationFactory.qualifier,
        DayInformationRepositoryDefinition,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        PickStockNewHighGrowthFactory.qualifier,
        PickStockNewHighGrowthRepositoryDefinition,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        PickStockNewNewHighFactory.qualifier,
        PickStockNewNewHighRepositoryDefinition,
        ResetWebSocketRepositoryAction
    )
    domainScopedClosable<AdditionalInformationRepository>(
        OperatingIncomeThisMonthRepositoryFactory.qualifier,
        OperatingIncomeThisMonthRepositoryDefinition,
        ResetWebSocketRepositoryAction
    )
    // The only repository entry whose definition is written inline, as a lambda, instead of being
    // passed as a named definition value.
    domainScopedClosable<AdditionalInformationRepository>(
        OperatingIncomeLastMonthRepositoryFactory.qualifier,
        {
            // The types of the six get() calls are inferred from the parameters of create, so
            // adding, removing or reordering a parameter there means changing this argument list
            // too. The lambda runs each time the scope builds this repository.
            OperatingIncomeLastMonthRepositoryFactory.create(
                get(), get(), get(), get(), get(), get()
            )
        },
        ResetWebSocketRepositoryAction
    )
}
