/*
 * Wires the domain layer into Koin so that repositories, use cases and network services live only
 * as long as one shared named scope, not as long as the app. Each entry goes through domainScoped.
 * It puts a forwarding factory in the root scope and the real definition in that named scope, so a
 * plain get from anywhere returns the one instance cached in the current domain scope.
 * getDomainScope creates that scope on demand and closeDomainScope discards it; the next lookup
 * then builds a fresh scope with fresh instances. The named and type qualifiers keep several
 * definitions of one type apart, and the provide functions build Retrofit clients and the service
 * proxies made from them.
 */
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
import com.privovio.mobilebackend.retrofit.EnumConverterFactory
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation.ConceptStockCalculation
import com.privovio.newsflash.module.usecase.revenuewebsocket.ISignal
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPicking
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.EmergingStockAveragePrice
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.SporadicStockAveragePrice
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.SporadicStockCalculation
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.SporadicStockCandlestick
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.SporadicStockEntrust
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.SporadicStockPriceStatistics
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.SporadicStockTick
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.onClose
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
//存活在外掛領域中的屬性專用
val DomainLifecycleScope = named("ConfigLifecycleScopeId")
/**
 * Each named value is a string qualifier. It must be passed both where a definition is registered
 * and where it is injected. Koin compares these qualifiers by their text, so two named calls with
 * the same string select the same definition.
 */
internal val singleArticleUseCaseV2 = named("singleArticleUseCaseV2")
internal val retailVolumeUseCase = named("retailVolumeUseCase") //當沖量
internal val volumeDiffUseCase = named("volumeDiffUseCase") //當沖賣出與當沖買入的差額
internal val richManVolumeUseCase = named("richManVolumeUseCase") //大戶量
internal val investmentTrustVolumeUseCase = named("investmentTrustVolumeUseCase") //投信量
internal val brokerVolumeUseCase = named("brokerVolumeUseCase") //券商分點
internal val brokerHedgingVolumeUseCase = named("brokerHedgingVolumeUseCase") //券商買賣進出 -> 避險部位
internal val brokerSelfOwnVolumeUseCase = named("brokerSelfOwnVolumeUseCase") //券商買賣進出 -> 自營部位
internal val institutionalInvestorsVolumeUseCase = named("institutionalInvestorsVolumeUseCase") //法人動向
internal val shortSaleUseCase = named("shortSaleUseCase") //資券增減
internal val majorHoldingRateUseCase = named("majorHoldingRateUseCase") //大戶持股比例
internal val retailHoldingRateUseCase = named("retailHoldingRateUseCase") //散戶持股比例
internal val mysteryBrokerVolumeUseCase = named("mysteryBrokerVolumeUseCase")
internal val usaAdditionalInformationRevisitWeb = named("usaAdditionalInformationRevisitWeb")

// region: commodity

//一般個股報價
internal val stockCommodityQualifier = TypeQualifier(StockCommodity::class)
//一般個股當沖率、量
internal val stockCalculationQualifier = TypeQualifier(StockCalculation::class)
//一般個股委買賣
internal val stockEntrustQualifier = TypeQualifier(StockEntrust::class)
//一般個股分時
internal val stockTickQualifier = TypeQualifier(StockTick::class)
//一般個股量價統計資訊
internal val priceStatisticsStockTickQualifier = TypeQualifier(StockPriceStatistics::class)
//一般個股 K 線圖
internal val candlestickChartStockCommodityQualifier = TypeQualifier(StockCandlestick::class)
//一般個股均價線
internal val tickAveragePriceStockTickQualifier = TypeQualifier(StockAveragePrice::class)
//一般個股主力買賣超
internal val wholesalerRetailStockTickQualifier = TypeQualifier(StockWholesalerRetail::class)

//零股個股報價
internal val sporadicStockCommodityQualifier = TypeQualifier(SporadicStockCommodity::class)
//零股個股當沖率、量
internal val sporadicStockCalculationQualifier = TypeQualifier(SporadicStockCalculation::class)
//零股個股委買賣
internal val sporadicStockEntrustQualifier = TypeQualifier(SporadicStockEntrust::class)
//零股個股分時
internal val sporadicStockTickQualifier = TypeQualifier(SporadicStockTick::class)
//零股個股量價統計資訊
internal val priceStatisticsSporadicStockTickQualifier = TypeQualifier(SporadicStockPriceStatistics::class)
//零股個股 K 線圖
internal val candlestickChartSporadicStockCommodityQualifier = TypeQualifier(SporadicStockCandlestick::class)
//零股個股均價線
internal val tickAveragePriceSporadicStockTickQualifier = TypeQualifier(SporadicStockAveragePrice::class)

//興櫃個股報價
internal val emergingStockCommodityQualifier = TypeQualifier(EmergingStockCommodity::class)
//興櫃個股當沖率、量、最新流通股數
internal val emergingStockCalculationQualifier = TypeQualifier(EmergingStockCalculation::class)
//興櫃個股委買賣
internal val emergingStockEntrustQualifier = TypeQualifier(EmergingStockEntrust::class)
//興櫃個股 K 線圖
internal val candlestickChartEmergingStockCommodityQualifier = TypeQualifier(EmergingStockCandlestick::class)
//興櫃個股均價線
internal val tickAveragePriceEmergingStockTickQualifier = TypeQualifier(EmergingStockAveragePrice::class)

//金手指選股當日選股結果
internal val chipsKStockPickingQualifier = TypeQualifier(ChipsKStockPicking::class)

//概念股當日選股結果
internal val conceptStockCalculationQualifier = TypeQualifier(ConceptStockCalculation::class)

// endregion

//警示旗標
internal val iSignalQualifier = TypeQualifier(ISignal::class)

/**
 * Domain Layer 會使用的所有 Dependency
 */
val domainLifecycleModule = module {
    // Every domainScoped entry is looked up by type plus an optional qualifier. Several types here
    // (VolumeUseCase, FoundationUseCase, HoldingRateUseCase, FinancingShortSaleUseCase,
    // SingleArticleUseCase) have more than one definition, so each extra one carries a qualifier
    // to keep the keys apart.
    domainScoped(definition = DataServiceDefinition)

    // Koin resolves definitions lazily, when something asks for them, so the order of the
    // domainScoped calls in this block is not a dependency order and a definition may ask for one
    // registered further down. Retrofit is registered without a qualifier, so every unqualified
    // get<Retrofit>() made inside the domain scope receives this one instance until the scope is
    // closed.
    domainScoped(definition = RetrofitDefinition)

    // Both services here are scoped, so each keeps one proxy for the life of the domain scope.
    // After the scope is closed, resolving again runs its definition again and builds a new proxy.
    domainScoped(definition = MobileServiceDefinition)

    domainScoped(definition = TrialServiceDefinition)

    // Entries without a qualifier are keyed by their type alone, so each such type can appear only
    // once unqualified. A second unqualified definition of the same type would share the key of
    // the first, which is why the repeated types further down carry qualifiers.
    domainScoped(definition = day0050ReturnRateRepositoryFactory)

    domainScoped(definition = RevenueRankingRepositoryFactory)
    domainScoped(definition = RevenueRankingUseCaseDefinition)
    domainScoped(definition = RevenueRanking2UseCaseDefinition)

    domainScoped(definition = RevenueFlashRepositoryDefinition)
    domainScoped(definition = GetRevenueFlash2UseCaseDefinition)

    domainScoped(definition = GetBasicInformationUseCaseDefinition)

    domainScoped(definition = IndustryFlashRepositoryFactory)
    domainScoped(definition = GetIndustryFlashUseCaseDefinition)

    domainScoped(definition = IndustryGrowthRepositoryDefinition)
    domainScoped(definition = GetIndustryGrowthUseCaseDefinition)

    domainScoped(definition = MonthlyRevenueRepositoryDefinition)
    domainScoped(definition = GetMonthlyRevenueUseCaseDefinition)

    // Scoped instances are built on first request only. A repository such as this one, with no use
    // case registered beside it, runs its definition only when some injection site or other
    // definition asks for its type.
    domainScoped(definition = IndustryAnnounceDateRepositoryDefinition)

    domainScoped(definition = IndustryCostPriceRepositoryDefinition)
    domainScoped(definition = GetIndustryCostPriceUseCaseDefinition)

    domainScoped(definition = IndustryBasicInformationRepositoryDefinition)
    domainScoped(definition = GetIndustryBasicInformationUseCaseDefinition)

    // These five repositories come from the publicfeature package, yet they are registered here,
    // so their instances follow this module's domain scope lifetime like the local ones.
    domainScoped(definition = Dtno24366262RepositoryDefinition)
    domainScoped(definition = Dtno27913984RepositoryDefinition)
    domainScoped(definition = Dtno27913985RepositoryDefinition)
    domainScoped(definition = Dtno27913986RepositoryDefinition)
    domainScoped(definition = Dtno29174901RepositoryDefinition)

    // The five Dtno repositories are the definitions declared just above.
    domainScoped(definition = NotificationRepositoryDefinition)
    // Repository and use case sit in the same scope. A use case built there that asks for the
    // repository therefore shares the one repository instance cached beside it rather than getting
    // its own.
    domainScoped(definition = NotificationUseCaseDefinition)

    // Both use cases are imported from the publicfeature package. Registering them through
    // domainScoped gives them the same close-and-rebuild lifetime as the local use cases.
    domainScoped(definition = StockStatusUseCaseDefinition)
    domainScoped(definition = StockEventUseCaseDefinition)


    domainScoped(definition = StockPropertyRepositoryDefinition)
    domainScoped(definition = StockPropertyUseCaseDefinition)

    domainScoped(definition = IndustryRevenueRepositoryDefinition)
    domainScoped(definition = GetIndustryRevenueUseCaseDefinition)

    domainScoped(definition = BasicInformationUseCaseDefinition)

    domainScoped(definition = ProductInstantChartRepositoryDefinition)
    domainScoped(definition = ProductInstantChartUseCaseDefinition)

    domainScoped(definition = IndexCompositeRepositoryDefinition)
    domainScoped(definition = GetIndexCompositeUseCaseDefinition)

    domainScoped(definition = GetRawMaterialStockListUseCaseDefinition)

    // The values passed here are named Definition, Factory or Provider in different places, but
    // domainScoped takes each of them only as a Definition lambda, so the suffix has no effect on
    // how the entry is registered or cached.
    domainScoped(definition = DayKDataRepositoryDefinition)
    domainScoped(definition = DayKDataUseCaseDefinition)
    domainScoped(definition = kDataRepositoryFactory)
    domainScoped(definition = kDataUseCaseFactory)

    domainScoped(definition = costDataRepositoryFactory)
    domainScoped(definition = costDataUseCaseFactory)
    domainScoped(definition = dayCostDataRepositoryFactory)
    domainScoped(definition = dayCostDataUseCaseFactory)
    domainScoped(definition = minuteKRepositoryFactory)
    domainScoped(definition = minuteKDataUseCaseFactory)

    // This repository is unqualified. The retailVolumeUseCase qualifier, not this repository,
    // tells the use case variants apart.
    domainScoped(definition = retailVolumeRepositoryFactory)
    // This is the unqualified VolumeUseCase, the one a plain get<VolumeUseCase>() returns.
    domainScoped(definition = majorVolumeUseCaseFactory)

    // Injection sites must name retailVolumeUseCase to get this instance backed by
    // RetailVolumeRepository.
    domainScoped(retailVolumeUseCase, retailVolumeUseCaseFactory)

    // Registered unqualified, so it is shared by every use case definition in the scope that
    // requests its type.
    domainScoped(definition = majorVolumeAndDiffRepositoryFactory)

    // The qualifier comes first and the definition second. The key type is still the type the
    // definition returns, so this entry is reached only with that type together with
    // volumeDiffUseCase.
    domainScoped(volumeDiffUseCase, MajorVolumeAndDiffUseCaseFactory)

    domainScoped(definition = RichManVolumeRepositoryFactory)
    // Same pattern as above: the repository is unqualified, and the use case is reachable only
    // under richManVolumeUseCase.
    domainScoped(richManVolumeUseCase, RichManVolumeUseCaseFactory)

    domainScoped(definition = FoundationRepositoryFactory)
    domainScoped(definition = ForeignInvestorsVolumeUseCaseFactory)
    // Registered under investmentTrustVolumeUseCase. Asking for its type without that qualifier
    // does not return this instance.
    domainScoped(investmentTrustVolumeUseCase, KInvestmentTrustVolumeUseCaseFactory)
    // The qualified VolumeUseCase variants request it with get<BrokerVolumeRepository>().
    domainScoped(definition = BrokerVolumeRepositoryFactory)
    // Reachable only through brokerVolumeUseCase. The qualified entries that follow add further
    // variants in the same way.
    domainScoped(brokerVolumeUseCase, BrokerVolumeUseCaseFactory)
    // The hedging and self-own variants below are both built over BrokerVolumeRepository.
    // Callers choose between them only by qualifier.
    domainScoped(brokerHedgingVolumeUseCase, BrokerHedgingVolumeUseCaseFactory)
    domainScoped(brokerSelfOwnVolumeUseCase, BrokerSelfOwnVolumeUseCaseFactory)
    // Built over FoundationRepository; it is reached only through its own qualifier.
    domainScoped(institutionalInvestorsVolumeUseCase, KInstitutionalInvestorsVolumeUseCaseFactory)

    domainScoped(definition = FinancingShortSaleRepositoryFactory)
    // A plain get for this type returns this unqualified definition. The qualified one on the next
    // line is reached only through shortSaleUseCase.
    domainScoped(definition = FinancingShortSaleUseCaseDefinition)
    domainScoped(shortSaleUseCase, ShortSaleUseCaseDefinition)
    domainScoped(definition = MarginTradeRepositoryDefinition)
    domainScoped(definition = DayTradeVolumeUseCaseDefinition)

    domainScoped(definition = SecurityLendingSoldBalanceUseCaseDefinition)

    domainScoped(definition = HoldingRateRepositoryDefinition)
    // Unqualified holding-rate entry. Injection sites that pass no qualifier receive this one,
    // while the qualified variants that follow must be asked for by name.
    domainScoped(definition = EmployeeHoldingRateUseCaseDefinition)
    // The major and retail holding-rate variants are both built over HoldingRateRepository and
    // reached only through their qualifiers.
    domainScoped(majorHoldingRateUseCase, MajorHoldingRateUseCaseDefinition)
    domainScoped(retailHoldingRateUseCase, RetailHoldingRateUseCaseDefinition)

    domainScoped(definition = MacdRepositoryDefinition)
    domainScoped(definition = MacdUseCaseDefinition)


    domainScoped(definition = MysteryBrokerVolumeRepositoryDefinition)
    // Reached only through the mysteryBrokerVolumeUseCase qualifier, unlike the mystery broker use
    // case registered unqualified a few entries below.
    domainScoped(mysteryBrokerVolumeUseCase, MysteryBrokerVolumeUseCaseDefinition)


    domainScoped(definition = MysteryBrokerRepositoryDefinition)
    domainScoped(definition = MysteryBrokerUseCaseDefinition)

    domainScoped(definition = SplitPriceVolumeRepositoryDefinition)
    domainScoped(definition = SplitPriceVolumeUseCaseDefinition)

    domainScoped(definition = PriceToSalesRatioRepositoryDefinition)
    domainScoped(definition = GetPriceToSalesRatioUseCaseDefinition)
    domainScoped(definition = GetPriceSalesRatioUseCaseDefinition)

    domainScoped(definition = IndustryPriceToSalesRatioRepositoryDefinition)
    domainScoped(definition = GetIndustryPriceToSalesRatioUseCaseDefinition)

    domainScoped(definition = StockIndustryInfoRepositoryDefinition)
    domainScoped(definition = GetStockIndustryInfoUseCaseDefinition)

    domainScoped(definition = StockNameRepositoryDefinition)
    domainScoped(definition = GetStockNameUseCaseDefinition)

    domainScoped(definition = PopularStocksRepositoryDefinition)
    domainScoped(definition = PopularStocksUseCaseDefinition)

    domainScoped(definition = SearchStockRepositoryDefinition)
    domainScoped(definition = SearchStockUseCaseDefinition)

    domainScoped(definition = AccessLinkRepositoryDefinition)
    domainScoped(definition = GetAccessLinkUseCaseDefinition)

    domainScoped(definition = UserBonusRepositoryDefinition)
    domainScoped(definition = UserBonusUseCaseDefinition)

    domainScoped(definition = AuthStatusRepositoryDefinition)
    domainScoped(definition = GetAuthStatusUseCaseDefinition)

    domainScoped(definition = KolRepositoryDefinition)
    domainScoped(definition = KolUseCaseDefinition)

    domainScoped(definition = UserProfileRepositoryDefinition)
    domainScoped(definition = UserProfileUseCaseDefinition)

    domainScoped(definition = NotificationSettingsRepositoryDefinition)
    domainScoped(definition = NotificationSettingUseCaseDefinition)

    domainScoped(definition = CreateArticleRepositoryFactory)
    domainScoped(definition = CreateArticleUseCaseFactory)

    // Like the announce-date repository earlier, this repository has no paired use case here. It
    // is built only when a definition or injection site asks for it.
    domainScoped(definition = UserModifyRepositoryFactory)

    domainScoped(definition = ForumListRepositoryFactory)
    domainScoped(definition = ForumListUseCaseFactory)

    domainScoped(definition = ArticleOperationRepositoryFactory)
    domainScoped(definition = ArticleOperationUseCaseFactory)

    domainScoped(definition = PostAbilityUseCaseFactory)

    domainScoped(definition = ReplyArticleRepositoryFactory)
    domainScoped(definition = ReplyArticleUseCaseFactory)


    domainScoped(definition = SingleArticleUseCaseProvider)
    // The v2 variant, told apart from the unqualified SingleArticleUseCase above by its qualifier.
    domainScoped(singleArticleUseCaseV2, SingleArticleV2UseCaseProvider)

    domainScoped(definition = ChannelBlockUserRepositoryProvider)
    domainScoped(definition = ChannelBlockByUserRepositoryProvider)

    domainScoped(definition = BlocklistUseCaseProvider)

    domainScoped(definition = PhoneAuthenticationUseCaseProvider)

    domainScoped(definition = ChannelRepositoryProvider)

    domainScoped(definition = ChannelOperationUseCaseProvider)

    // RelatedStockFetcher is a Retrofit interface, as provideRelatedStockFetcher shows. Registered
    // here, one instance lives per domain scope.
    domainScoped(definition = RelatedStockFetcherProvider)
    domainScoped(definition = RelatedStockUseCaseProvider)
    domainScoped(definition = RevenueSignalUseCaseDefinition)


    // SignalUseCase comes from the additional-information domain package but is scoped with the
    // rest here, so it too is rebuilt after closeDomainScope.
    domainScoped(definition = SignalUseCaseDefinition)

    domainScoped(definition = GetStockPageUseCaseDefinition)

    domainScoped(definition = OperatingAppBasicRepositoryDefinition)
    domainScoped(definition = OperatingAppBasicLastMonthRepositoryDefinition)


    domainScoped(definition = GetHighGrowthUseCaseDefinition)

    domainScoped(definition = GetNewHighUseCaseDefinition)

    domainScoped(definition = GetDailyRemunerationUseCaseDefinition)

    domainScoped(definition = GetDayInformationUseCaseDefinition)

    domainScoped(definition = OceanArticleRepositoryDefinition)

    domainScoped(definition = OceanArticleUseCaseDefinition)

    domainScoped(definition = RevenueYoyRepositoryDefinition)

    domainScoped(definition = GetRevenueYoyUseCaseDefinition)

    domainScoped(definition = AdRepositoryDefinition)

    domainScoped(definition = KSubRevenueRepositoryDefinition)

    domainScoped(definition = KSubRevenueUseCaseDefinition)

    domainScoped(definition = FullEstimatedRevenueRepositoryDefinition)

    domainScoped(definition = GetFullEstimatedRevenueUseCaseDefinition)

    domainScoped(definition = EstimatedRevenueRepositoryDefinition)

    // Every entry above lives in the same domain scope, so closing it discards them all at once.
    // None of them is registered through domainScopedClosable, so no close callback runs for any
    // of these instances.
    domainScoped(definition = EstimatedRevenueUseCaseDefinition)
}


/**
 * 建立Retrofit 實體
 * @param okHttpClient okhttp 實體
 * @param gson gson物件
 */
internal fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // The builder fails when build() runs if the base URL is missing or cannot be parsed, and also
    // if the URL has a path that does not end in a slash. The server template is read from
    // NewsFlashPrefs once, at build time, so a Retrofit made here keeps that URL until a new one
    // is built. The RxJava2 call adapter subscribes every call on Schedulers.io() by default, so
    // callers need not add subscribeOn for the network work.
    val retrofit = Retrofit.Builder()
        .baseUrl(NewsFlashPrefs.getInstance().serverTemplate)
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        .addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        .addConverterFactory(
            EnumConverterFactory()
        )
        .client(okHttpClient)
        .build()
    // Retrofit tries converter factories in the order they were added. GsonConverterFactory claims
    // every request and response body type, so EnumConverterFactory is consulted only for
    // conversions the Gson factory declines.
    return retrofit
}

/**
 * 建立Retrofit 實體
 * @param okHttpClient okhttp 實體
 * @param gson gson物件
 */
internal fun provideDataServiceRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // Built the same way as in provideRetrofit, except that the base URL is NewsFlashPrefs'
    // dataServiceUrl. Services created from this instance therefore send their relative paths to
    // that host instead of the server template.
    val retrofit = Retrofit.Builder()
        .baseUrl(NewsFlashPrefs.getInstance().dataServiceUrl)
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        .addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        .addConverterFactory(
            EnumConverterFactory()
        )
        .client(okHttpClient)
        .build()
    return retrofit
}

/**
 * 建立共用網路api
 * @param retrofit retrofit物件
 */
internal fun provideMobileService(retrofit: Retrofit): MobileService {
    // retrofit.create returns a dynamic proxy for the interface, and the host its calls go to
    // depends only on the Retrofit passed in. Passing the data service Retrofit here would send
    // mobile service calls to the data service URL.
    return retrofit.create(MobileService::class.java)
}

/**
 * 建立共用網路api
 * @param retrofit retrofit物件
 */
internal fun provideDataService(retrofit: Retrofit): DataService {
    // The builders above do not enable eager validation, so Retrofit checks each interface
    // method's annotations when that method is first used. A malformed endpoint shows up at call
    // time rather than when the proxy is created.
    return retrofit.create(DataService::class.java)
}

/**
 * 建立 Trial 服務 API
 * @param retrofit retrofit物件
 */
internal fun provideTrialService(retrofit: Retrofit): TrialService {
    // Each call creates a new proxy. Sharing one instance therefore depends on the scoped
    // registration, not on this function.
    return retrofit.create(TrialService::class.java)
}

/**
 * 建立相關個股api
 * @param retrofit retrofit物件
 */
internal fun provideRelatedStockFetcher(retrofit: Retrofit): RelatedStockFetcher {
    // The fetcher's endpoints resolve against the base URL of whichever Retrofit is supplied, the
    // same as for the other services.
    return retrofit.create(RelatedStockFetcher::class.java)
}


/**
 * This is the scope instance id. It is separate from the DomainLifecycleScope qualifier, which
 * names the scope definition, even though both hold the same text. getDomainScope and
 * closeDomainScope both use this id, so they address the same scope instance.
 */
private const val DomainLifecycleScopeId = "ConfigLifecycleScopeId"

/**
 * 跟著外掛領域的生命週期
 */
fun getDomainScope(): Scope {
    // getOrCreateScope returns the existing scope with this id, or creates one bound to the
    // DomainLifecycleScope definitions. After closeDomainScope, the next call yields a new, empty
    // scope whose definitions run again on first request. GlobalContext.get() throws if Koin has
    // not been started. The domainScope property below wraps this function; its getter is renamed
    // for the JVM because its default name would clash with this function's name.
    return GlobalContext.get().getOrCreateScope(
        scopeId = DomainLifecycleScopeId,
        qualifier = DomainLifecycleScope
    )
}

/**
 * [getDomainScope] in property form, as the builders call it.
 */
@get:JvmName("domainScope")
internal val domainScope: Scope get() = getDomainScope()

/**
 * 關閉外掛領域的範圍產生的物件
 */
fun closeDomainScope() {
    // getScopeOrNull makes this a no-op when no scope exists, so calling it twice, or before the
    // first lookup, does nothing. Closing drops every cached scoped instance and runs the
    // callbacks registered through domainScopedClosable.
    GlobalContext.get().getScopeOrNull(DomainLifecycleScopeId)?.close()
}

/**
 * 在根範圍註冊一個從外掛領域範圍取得物件的 factory，並在外掛領域範圍註冊實際的 scoped 定義
 */
inline fun <reified T : Any> Module.domainScoped(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>
) {
    // The root factory caches nothing itself. Each get from the root re-enters the domain scope,
    // which hands back the instance it already holds, so earlier and later callers share one
    // object until the scope closes. T is reified from the definition, so an entry whose
    // definition is declared for an interface is found only by that interface, not by its
    // implementation.
    factory(qualifier = qualifier) {
        // The factory and the scoped entry use the same qualifier, so this lookup finds exactly
        // the scoped definition registered below. Because getDomainScope creates the scope when
        // needed, a lookup after closeDomainScope rebuilds the instance instead of failing.
        getDomainScope().get<T>(qualifier)
    }

    // Declares the definitions for scopes created with the DomainLifecycleScope qualifier, which
    // is the qualifier getDomainScope passes when it creates the scope.
    scope(DomainLifecycleScope) {
        // A scoped definition runs once per scope instance and its result is cached there, so this
        // is the layer that actually holds the shared object.
        scoped(qualifier = qualifier) {
            // The definition runs with the domain scope as receiver and gets the parameters that
            // reached the scoped lookup. Any get() it makes is therefore called on that scope.
            definition.invoke(this, it)
        }
    }
}

/**
 * 同 [domainScoped]，外掛領域範圍關閉時會呼叫 [onClose]
 */
inline fun <reified T : Any> Module.domainScopedClosable(
    qualifier: Qualifier? = null,
    noinline definition: Definition<T>,
    noinline onClose: (T) -> Unit
) {
    // This is the same forwarding factory as in domainScoped, so callers cannot tell the two kinds
    // of registration apart by how they resolve.
    factory(qualifier = qualifier) {
        getDomainScope().get<T>(qualifier)
    }

    scope(DomainLifecycleScope) {
        scoped(qualifier = qualifier) {
            definition.invoke(this, it)
        } onClose {
            // Koin passes the cached value to the close callback as nullable, so the safe call
            // skips onClose when no value is given. The callback runs when closeDomainScope closes
            // the scope, not when a root factory lookup ends.
            it?.let(onClose)
        }
    }
}
