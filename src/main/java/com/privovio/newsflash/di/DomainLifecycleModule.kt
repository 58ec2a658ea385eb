package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import com.privovio.mobilebackend.trialservice.TrialService
import com.privovio.newsflash.module.repository.accesslink.AccessLinkRepository
import com.privovio.newsflash.module.repository.ad.AdRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.module.repository.blocklist.ChannelBlockByUserRepository
import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository
import com.privovio.newsflash.module.repository.channel.ChannelRepository
import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepository
import com.privovio.newsflash.module.repository.forum.createarticle.CreateArticleRepository
import com.privovio.newsflash.module.repository.forum.forumlist.ForumListRepository
import com.privovio.newsflash.module.repository.forum.operation.ArticleOperationRepository
import com.privovio.newsflash.module.repository.forum.replyarticle.ReplyArticleRepository
import com.privovio.newsflash.module.repository.indexcomposite.IndexCompositeRepository
import com.privovio.newsflash.module.repository.industryflash.IndustryFlashRepository
import com.privovio.newsflash.module.repository.industryflash.announcedate.IndustryAnnounceDateRepository
import com.privovio.newsflash.module.repository.industryflash.basicinformation.IndustryBasicInformationRepository
import com.privovio.newsflash.module.repository.industryflash.industrycostprice.IndustryCostPriceRepository
import com.privovio.newsflash.module.repository.industryflash.industrygrowth.IndustryGrowthRepository
import com.privovio.newsflash.module.repository.industryflash.monthlyrevenue.MonthlyRevenueRepository
import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepository
import com.privovio.newsflash.module.repository.kchart.cost.DayCostDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.KDataRepository
import com.privovio.newsflash.module.repository.kchart.minutek.MinuteKRepository
import com.privovio.newsflash.module.repository.kchart.splitpricevalume.SplitPriceVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale.FinancingShortSaleRepository
import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import com.privovio.newsflash.module.repository.kchart.subchart.macd.MacdRepository
import com.privovio.newsflash.module.repository.kchart.subchart.majorvolumeanddiff.MajorVolumeAndDiffRepository
import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.mysterybrokervolume.MysteryBrokerVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.retailvolume.RetailVolumeRepository
import com.privovio.newsflash.module.repository.kchart.subchart.richmanvolume.RichManVolumeRepository
import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.newsflash.module.repository.mysterybroker.MysteryBrokerRepository
import com.privovio.newsflash.module.repository.notifacationbranch.NotificationSettingsRepository
import com.privovio.newsflash.module.repository.notification.NotificationRepository
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.newsflash.module.repository.popularstocks.PopularStocksRepository
import com.privovio.newsflash.module.repository.pricetosalesratio.PriceToSalesRatioRepository
import com.privovio.newsflash.module.repository.pricetosalesratio.industry.IndustryPriceToSalesRatioRepository
import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartRepository
import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository
import com.privovio.newsflash.module.repository.revenueflash.RevenueFlashRepository
import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import com.privovio.newsflash.module.repository.revenueranking.RevenueRankingRepository
import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import com.privovio.newsflash.module.repository.search.SearchStockRepository
import com.privovio.newsflash.module.repository.stockindustryinfo.StockIndustryInfoRepository
import com.privovio.newsflash.module.repository.stockname.StockNameRepository
import com.privovio.newsflash.module.repository.userbonus.UserBonusRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.repository.userprofile.UserProfileRepository
import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepository
import com.privovio.newsflash.module.usecase.accesslink.GetAccessLinkUseCase
import com.privovio.newsflash.module.usecase.auth.GetAuthStatusUseCase
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.estimatedrevenue.EstimatedRevenueUseCase
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCase
import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import com.privovio.newsflash.module.usecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.newsflash.module.usecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCase
import com.privovio.newsflash.module.usecase.indexcomposite.GetIndexCompositeUseCase
import com.privovio.newsflash.module.usecase.industryflash.GetIndustryFlashUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrycostprice.GetIndustryCostPriceUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrygrowth.GetIndustryGrowthUseCase
import com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue.GetMonthlyRevenueUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume.DayTradeVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingShortSaleUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.macd.MacdUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance.SecurityLendingSoldBalanceUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MysteryBrokerVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.module.usecase.kol.KolUseCase
import com.privovio.newsflash.module.usecase.mysterybroker.MysteryBrokerUseCase
import com.privovio.newsflash.module.usecase.notification.NotificationUseCase
import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCase
import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCase
import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCase
import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import com.privovio.newsflash.module.usecase.pickstock.highgrowth.GetHighGrowthUseCase
import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCase
import com.privovio.newsflash.module.usecase.popularstocks.PopularStocksUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceToSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCase
import com.privovio.newsflash.module.usecase.productinstantchart.ProductInstantChartUseCase
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCase
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRanking2UseCase
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRankingUseCase
import com.privovio.newsflash.module.usecase.revenuesignal.RevenueSignalUseCase
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import com.privovio.newsflash.module.usecase.search.SearchStockUseCase
import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import com.privovio.newsflash.module.usecase.stockname.GetStockNameUseCase
import com.privovio.newsflash.module.usecase.userbonus.UserBonusUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.stockevent.usecase.StockEventUseCase
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase

import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Domain Layer 會使用的所有 Dependency
 */
val domainLifecycleModule = module {
    // Every domainScoped entry is looked up by type plus an optional qualifier. Several types here
    // (VolumeUseCase, FoundationUseCase, HoldingRateUseCase, FinancingShortSaleUseCase,
    // SingleArticleUseCase) have more than one definition, so each extra one carries a qualifier
    // to keep the keys apart. The !! throws a NullPointerException when this definition is
    // resolved if no DATA mobile service is registered.
    domainScoped<DataService> {
        mobileServiceManager.getMobileService(MobileServiceId.DATA)!!.createService(
            DataService::class.java
        )
    }

    // Anything that injects Retrofit gets the DATA service's instance, never the ARTICLE or SELF
    // one. It is reused as is rather than built anew here.
    domainScoped<Retrofit> {
        // Use initialized Retrofit Instance
        mobileServiceManager.getMobileService(MobileServiceId.DATA)!!.retrofit
    }

    // MobileService is created from the ARTICLE service, while DataService comes from DATA.
    // Repositories taking mobileService therefore talk to a different backend than those taking
    // dataService.
    domainScoped<MobileService> {
        mobileServiceManager.getMobileService(MobileServiceId.ARTICLE)!!.createService(
            MobileService::class.java
        )
    }

    // TrialService is backed by the SELF service. In this module only Day0050ReturnRateRepository
    // consumes it.
    domainScoped<TrialService> {
        mobileServiceManager.getMobileService(MobileServiceId.SELF)!!.createService(
            TrialService::class.java
        )
    }

    domainScoped { Day0050ReturnRateRepository(trialService = get()) }

    domainScoped { RevenueRankingRepository(dataService = get()) }
    // Both ranking use cases resolve the single RevenueRankingRepository definition.
    domainScoped { RevenueRankingUseCase(revenueRankingRepository = get()) }
    domainScoped { RevenueRanking2UseCase(revenueRankingRepository = get()) }

    domainScoped { RevenueFlashRepository(dataService = get()) }
    domainScoped { GetRevenueFlash2UseCase(revenueFlashRepository = get()) }

    domainScoped { GetBasicInformationUseCase() }

    domainScoped { IndustryFlashRepository(dataService = get()) }
    domainScoped { GetIndustryFlashUseCase(industryFlashRepository = get()) }

    domainScoped { IndustryGrowthRepository(dataService = get()) }
    domainScoped { GetIndustryGrowthUseCase(industryGrowthRepository = get()) }

    domainScoped { MonthlyRevenueRepository(dataService = get()) }
    domainScoped { GetMonthlyRevenueUseCase(monthlyRevenueRepository = get()) }

    domainScoped { IndustryAnnounceDateRepository(dataService = get()) }

    domainScoped { IndustryCostPriceRepository(dataService = get()) }
    domainScoped { GetIndustryCostPriceUseCase(repository = get()) }

    domainScoped { IndustryBasicInformationRepository(dataService = get()) }
    domainScoped { GetIndustryBasicInformationUseCase(repository = get()) }

    // Unlike the other Dtno repositories, this one is built on MobileService (ARTICLE) instead of
    // DataService.
    domainScoped { Dtno24366262Repository(mobileService = get()) }
    domainScoped { Dtno27913984Repository(dataService = get()) }
    domainScoped { Dtno27913985Repository(dataService = get()) }
    domainScoped { Dtno27913986Repository(dataService = get()) }
    domainScoped { Dtno29174901Repository(dataService = get()) }

    // settingsDao has no definition in this module; NotificationSettingsRepository needs it too.
    // The container must supply one from elsewhere before either repository can be built. The five
    // Dtno repositories are the definitions declared just above.
    domainScoped {
        NotificationRepository(
            settingsDao = get(),
            dtno29174901Repository = get(),
            dtno27913986Repository = get(),
            dtno27913985Repository = get(),
            dtno27913984Repository = get(),
            dtno24366262Repository = get()
        )
    }
    domainScoped { NotificationUseCase(repository = get()) }

    domainScoped { StockStatusUseCase(dataService = get()) }
    domainScoped { StockEventUseCase(dataService = get()) }


    domainScoped { StockPropertyRepository(dataService = get()) }
    domainScoped { StockPropertyUseCase(stockPropertyRepository = get()) }

    domainScoped { IndustryRevenueRepository(dataService = get()) }
    domainScoped { GetIndustryRevenueUseCase(industryRevenueRepository = get()) }

    domainScoped { BasicInformationUseCase() }

    domainScoped { ProductInstantChartRepository(dataService = get()) }
    domainScoped { ProductInstantChartUseCase(repository = get()) }

    domainScoped { IndexCompositeRepository(dataService = get()) }
    domainScoped { GetIndexCompositeUseCase(repository = get()) }

    domainScoped { GetRawMaterialStockListUseCase(repository = get()) }

    domainScoped { DayKDataRepository(dataService = get()) }
    domainScoped { DayKDataUseCase(DayKDataRepository = get()) }
    domainScoped { KDataRepository(dataService = get()) }
    domainScoped { KDataUseCase(KDataRepository = get()) }

    domainScoped { CostDataRepository(dataService = get()) }
    domainScoped { CostDataUseCase(repository = get()) }
    domainScoped { DayCostDataRepository(dataService = get()) }
    domainScoped { DayCostDataUseCase(repository = get()) }
    domainScoped { MinuteKRepository(dataService = get()) }
    domainScoped { MinuteKDataUseCase(repository = get()) }

    domainScoped { RetailVolumeRepository(dataService = get()) }
    // This is the unqualified VolumeUseCase, the one a plain get<VolumeUseCase>() returns. Its
    // repository comes from the constructor's parameter type, while the named variants below each
    // pin a concrete repository with an explicit get<T>().
    domainScoped { VolumeUseCase(repository = get()) }

    // Same class as the unqualified definition, told apart only by the qualifier. Injection sites
    // must name retailVolumeUseCase to get this instance backed by RetailVolumeRepository.
    domainScoped<VolumeUseCase>(retailVolumeUseCase) {
        VolumeUseCase(repository = get<RetailVolumeRepository>())
    }

    domainScoped { MajorVolumeAndDiffRepository(dataService = get()) }

    domainScoped<VolumeUseCase>(volumeDiffUseCase) {
        VolumeUseCase(repository = get<MajorVolumeAndDiffRepository>())
    }

    domainScoped { RichManVolumeRepository(dataService = get()) }
    domainScoped<VolumeUseCase>(richManVolumeUseCase) {
        VolumeUseCase(repository = get<RichManVolumeRepository>())
    }

    domainScoped { FoundationRepository(foundationDataService = get()) }
    domainScoped { FoundationUseCase(repository = get()) }
    // This is constructed identically to institutionalInvestorsVolumeUseCase and to the
    // unqualified FoundationUseCase. Only the qualifier separates them, so changing one leaves the
    // others untouched.
    domainScoped<FoundationUseCase>(investmentTrustVolumeUseCase) {
        FoundationUseCase(repository = get<FoundationRepository>())
    }
    // The explicit type argument makes this definition's key exactly BrokerVolumeRepository. The
    // qualified VolumeUseCase variants request it with get<BrokerVolumeRepository>().
    domainScoped<BrokerVolumeRepository> { BrokerVolumeRepository(dataService = get()) }
    // This get() has no type argument, unlike the neighbouring variants. Its repository is
    // resolved from FoundationUseCase's constructor parameter type, not pinned to
    // BrokerVolumeRepository.
    domainScoped<FoundationUseCase>(brokerVolumeUseCase) {
        FoundationUseCase(repository = get())
    }
    // The hedging and self-own variants below are built identically over BrokerVolumeRepository.
    // Callers choose between them only by qualifier.
    domainScoped<VolumeUseCase>(brokerHedgingVolumeUseCase) {
        VolumeUseCase(repository = get<BrokerVolumeRepository>())
    }
    domainScoped<VolumeUseCase>(brokerSelfOwnVolumeUseCase) {
        VolumeUseCase(repository = get<BrokerVolumeRepository>())
    }
    // This is built the same way as investmentTrustVolumeUseCase, over FoundationRepository. It is
    // a separate definition and is reached only through its own qualifier.
    domainScoped<FoundationUseCase>(institutionalInvestorsVolumeUseCase) {
        FoundationUseCase(repository = get<FoundationRepository>())
    }

    domainScoped { FinancingShortSaleRepository(dataService = get()) }
    domainScoped { FinancingShortSaleUseCase(repository = get()) }
    // This is the shortSaleUseCase variant. It shares the FinancingShortSaleRepository definition
    // with the unqualified FinancingShortSaleUseCase above.
    domainScoped<FinancingShortSaleUseCase>(shortSaleUseCase) {
        FinancingShortSaleUseCase(repository = get<FinancingShortSaleRepository>())
    }
    domainScoped { MarginTradeRepository(dataService = get()) }
    domainScoped { DayTradeVolumeUseCase(repository = get()) }

    domainScoped { SecurityLendingSoldBalanceUseCase(repository = get()) }

    domainScoped { HoldingRateRepository(dataService = get()) }
    domainScoped { HoldingRateUseCase(repository = get()) }
    // The major and retail holding-rate variants are constructed identically over
    // HoldingRateRepository. The qualifier is the only difference the container sees.
    domainScoped<HoldingRateUseCase>(majorHoldingRateUseCase) {
        HoldingRateUseCase(repository = get<HoldingRateRepository>())
    }
    domainScoped<HoldingRateUseCase>(retailHoldingRateUseCase) {
        HoldingRateUseCase(repository = get<HoldingRateRepository>())
    }

    domainScoped { MacdRepository(dataService = get()) }
    domainScoped { MacdUseCase(repository = get()) }


    domainScoped { MysteryBrokerVolumeRepository(dataService = get()) }
    // MysteryBrokerVolumeUseCase is registered only under the mysteryBrokerVolumeUseCase
    // qualifier. A plain get<MysteryBrokerVolumeUseCase>() finds no definition and fails; callers
    // must pass the qualifier.
    domainScoped<MysteryBrokerVolumeUseCase>(mysteryBrokerVolumeUseCase) {
        MysteryBrokerVolumeUseCase(repository = get<MysteryBrokerVolumeRepository>())
    }


    domainScoped { MysteryBrokerRepository(dataService = get()) }
    domainScoped { MysteryBrokerUseCase(repository = get()) }

    domainScoped { SplitPriceVolumeRepository(dataService = get()) }
    domainScoped { SplitPriceVolumeUseCase(repository = get()) }

    domainScoped { PriceToSalesRatioRepository(dataService = get()) }
    // GetPriceToSalesRatioUseCase and GetPriceSalesRatioUseCase both resolve the
    // PriceToSalesRatioRepository definition.
    domainScoped { GetPriceToSalesRatioUseCase(repository = get()) }
    domainScoped { GetPriceSalesRatioUseCase(repository = get()) }

    domainScoped { IndustryPriceToSalesRatioRepository(dataService = get()) }
    domainScoped { GetIndustryPriceToSalesRatioUseCase(repository = get()) }

    domainScoped { StockIndustryInfoRepository(dataService = get()) }
    domainScoped { GetStockIndustryInfoUseCase(repository = get()) }

    domainScoped { StockNameRepository(dataService = get()) }
    domainScoped { GetStockNameUseCase(repository = get()) }

    domainScoped { PopularStocksRepository(dataService = get()) }
    domainScoped { PopularStocksUseCase(repository = get()) }

    domainScoped { SearchStockRepository(dataService = get()) }
    domainScoped { SearchStockUseCase(repository = get()) }

    domainScoped { AccessLinkRepository(dataService = get()) }
    domainScoped { GetAccessLinkUseCase(repository = get()) }

    domainScoped { UserBonusRepository(mobileService = get()) }
    domainScoped { UserBonusUseCase(repository = get()) }

    domainScoped { AuthStatusRepository(dataService = get()) }
    domainScoped { GetAuthStatusUseCase(repository = get()) }

    domainScoped { KolRepository(dataService = get()) }
    domainScoped { KolUseCase(repository = get()) }

    domainScoped { UserProfileRepository(mobileService = get()) }
    domainScoped { UserProfileUseCase(repository = get()) }

    // This resolves the same settingsDao that NotificationRepository needs.
    domainScoped {
        NotificationSettingsRepository(
            mobileService = get(),
            settingsDao = get()
        )
    }
    domainScoped { NotificationSettingUseCase(repository = get()) }

    domainScoped { CreateArticleRepository(mobileService = get()) }
    domainScoped { CreateArticleUseCase(repository = get()) }

    domainScoped { UserModifyRepository(mobileService = get()) }

    domainScoped { ForumListRepository(mobileService = get()) }
    domainScoped { ForumListUseCase(repository = get()) }

    domainScoped { ArticleOperationRepository(mobileService = get()) }
    domainScoped { ArticleOperationUseCase(repository = get()) }

    domainScoped { PostAbilityUseCase(mobileService = get()) }

    domainScoped { ReplyArticleRepository(mobileService = get()) }
    domainScoped { ReplyArticleUseCase(repository = get()) }


    domainScoped { SingleArticleUseCase(mobileService = get()) }
    // This v2 variant passes version = "v2". The unqualified SingleArticleUseCase above relies on
    // the constructor's default version, so the two can target different endpoints of the same
    // MobileService.
    domainScoped<SingleArticleUseCase>(singleArticleUseCaseV2) {
        SingleArticleUseCase(mobileService = get(), version = "v2")
    }

    domainScoped {
        ChannelBlockUserRepository(
            mobileService = get()
        )
    }
    domainScoped {
        ChannelBlockByUserRepository(
            mobileService = get()
        )
    }

    // Both channel block repositories must be resolvable here, since the use case takes one of
    // each.
    domainScoped { BlocklistUseCase(channelBlockUserRepository = get(), channelBlockByUserRepository = get()) }

    domainScoped { PhoneAuthenticationUseCase(mobileService = get()) }

    domainScoped {
        ChannelRepository(
            channelMobileService = get(),
            channelDataService = get()
        )
    }

    domainScoped { ChannelOperationUseCase(channelRepository = get()) }

    // This is an object reference rather than a constructor call, so every resolution hands out
    // the same instance whatever scope domainScoped applies.
    domainScoped { RelatedStockFetcher }
    domainScoped { RelatedStockUseCase(fetcher = get()) }
    domainScoped { RevenueSignalUseCase() }


    domainScoped { SignalUseCase(dataService = get()) }

    // This resolves the same Dtno29174901Repository definition that NotificationRepository and
    // GetDailyRemunerationUseCase use.
    domainScoped { GetStockPageUseCase(dtno29174901Repository = get()) }

    domainScoped { OperatingAppBasicRepository(dataService = get()) }
    domainScoped { OperatingAppBasicLastMonthRepository(dataService = get()) }


    domainScoped { GetHighGrowthUseCase() }

    domainScoped { GetNewHighUseCase() }

    domainScoped { GetDailyRemunerationUseCase(dtno29174901Repository = get()) }

    // This depends on the StockEventUseCase definition declared earlier in this module.
    domainScoped { GetDayInformationUseCase(stockEventUseCase = get()) }

    domainScoped { OceanArticleRepository(dataService = get()) }

    domainScoped { OceanArticleUseCase(repository = get()) }

    domainScoped { RevenueYoyRepository(dataService = get()) }

    domainScoped { GetRevenueYoyUseCase(repository = get()) }

    domainScoped { AdRepository(mobileService = get()) }

    domainScoped { KSubRevenueRepository(dataService = get()) }

    domainScoped { KSubRevenueUseCase(repository = get()) }

    domainScoped { FullEstimatedRevenueRepository(dataService = get()) }

    domainScoped { GetFullEstimatedRevenueUseCase(repository = get()) }

    domainScoped { EstimatedRevenueRepository(dataService = get()) }

    domainScoped { EstimatedRevenueUseCase(repository = get()) }
}
