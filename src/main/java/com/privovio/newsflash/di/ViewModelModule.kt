package com.privovio.newsflash.di

import com.privovio.newsflash.screen.ad.AdViewModel
import com.privovio.newsflash.screen.blacklist.BlacklistViewModel
import com.privovio.newsflash.screen.channel.PersonalChannelViewModel
import com.privovio.newsflash.screen.channellist.ChannelListViewModel
import com.privovio.newsflash.screen.crm.CrmViewModel
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewModel
import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel
import com.privovio.newsflash.screen.customgroup.content.empty.EmptyCustomGroupViewModel
import com.privovio.newsflash.screen.detailindustrydashboard.DetailIndustryDashboardViewModel
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupViewModel
import com.privovio.newsflash.screen.follow.FollowViewModel
import com.privovio.newsflash.screen.forum.article.ArticleViewModel
import com.privovio.newsflash.screen.forum.ask.AskQuestionViewModel
import com.privovio.newsflash.screen.forum.list.ForumViewModel
import com.privovio.newsflash.screen.forum.post.PostViewModel
import com.privovio.newsflash.screen.forum.question.QuestionViewModel
import com.privovio.newsflash.screen.iab.InAppBillingViewModel
import com.privovio.newsflash.screen.industry.index.IndexCompositeViewModel
import com.privovio.newsflash.screen.industrybargainingchip.IndustryViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation.IndustryBasicInformationViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock.IndustryConstituentStockViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr.IndustryPSRRiverChartViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.IndustryRevenueViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend.IndustryAnnualTrendDetailViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue.IndustryMonthlyRevenueDetailViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend.IndustryRevenueTrendDetailViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy.IndustryYoyDetailViewModel
import com.privovio.newsflash.screen.main.MainViewModel
import com.privovio.newsflash.screen.main.industryflash2.IndustryFlashViewModel
import com.privovio.newsflash.screen.main.other.OtherViewModel
import com.privovio.newsflash.screen.main.other.systemsetting.SystemSettingViewModel
import com.privovio.newsflash.screen.main.pickstock.PickStockViewModel
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceViewModel
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashRootViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashShareViewModel
import com.privovio.newsflash.screen.main.revenueflash.newhigh.NewHighListViewModel
import com.privovio.newsflash.screen.main.revenueflash.newrelease.NewReleaseTimeLineViewModel
import com.privovio.newsflash.screen.main.revenueflash.revenueranking.RevenueRankingListViewModel
import com.privovio.newsflash.screen.news.NewsListViewModel
import com.privovio.newsflash.screen.notificationconsole.NotificationConsoleViewModel
import com.privovio.newsflash.screen.product.ProductStateViewModel
import com.privovio.newsflash.screen.product.chart.ProductChartViewModel
import com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup.EditCustomGroupViewModel
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.RootEditCustomGroupContentViewModel
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent.EditCustomGroupContentViewModel
import com.privovio.newsflash.screen.search.SearchViewModel
import com.privovio.newsflash.screen.stockbargainingchip.OrientationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SaveStateViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.StockViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation.BasicInformationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.EditKLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitPriceVolumeViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation.MarketExceptionViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.RiverChartViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.DealViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend.AnnualTrendDetailViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue.MonthlyRevenueDetailViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend.RevenueTrendDetailViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy.YoyDetailViewModel

import org.koin.dsl.module

/**
 * Every entry uses factory, so Koin builds a new instance each time the type is resolved; no two
 * callers of get or inject share an instance through this module. Every constructor takes no
 * arguments, so no entry resolves other definitions with get(), and the order of entries has no
 * effect on resolution.
 */
val viewModelModule = module {
    // Koin keys each definition by its class, so each ViewModel type should appear only once in
    // the module; a second definition for the same class would collide with the first.
    factory { MainViewModel() }

    //region 產業類股燈號相關
    factory { RevenueFlashShareViewModel() }
    factory { IndustryConstituentStockViewModel() }
    factory { RevenueFlashRootViewModel() }
    factory { NewHighListViewModel() }
    factory { NewReleaseTimeLineViewModel() }
    factory { RevenueRankingListViewModel() }
    //endregion

    //region 產業快訊
    factory { IndustryFlashViewModel() }
    //endregion

    //region 族群個股相關
    factory { OrientationViewModel() }
    // This class shares its simple name with the imported stockbargainingchip
    // OrientationViewModel, so it is written fully qualified; an import of both would clash on the
    // name. The two are different types, so Koin keeps them as separate definitions.
    factory { com.privovio.newsflash.screen.industrybargainingchip.OrientationViewModel() }
    factory { SaveStateViewModel() }
    factory { SharedViewModel() }
    // This is the second of three SharedViewModel classes in this module, after
    // stockbargainingchip and before industry.index. Callers must ask for the one from their own
    // package, since each is resolved only by its own type.
    factory { com.privovio.newsflash.screen.industrybargainingchip.SharedViewModel() }
    factory { RevenueViewModel() }
    factory { IndustryRevenueViewModel() }
    factory { BasicInformationViewModel() }
    factory { IndustryBasicInformationViewModel() }
    //endregion

    //region 產業指標相關
    factory { DetailIndustryDashboardViewModel() }
    // This is the third SharedViewModel, from industry.index, and it is written fully qualified
    // for the same reason as the other industry one.
    factory { com.privovio.newsflash.screen.industry.index.SharedViewModel() }
    factory { IndexCompositeViewModel() }
    //endregion

    //region 商品資料相關
    factory { ProductChartViewModel() }
    factory { ProductStateViewModel() }
    factory { DealViewModel() }
    factory { RealtimeViewModel() }
    //endregion

    //region K線
    factory { EditKLineViewModel() }
    // Despite the shared name, this is a factory like the rest. Two screens that each inject it
    // get separate instances unless they obtain it from a common owner outside this module.
    factory { KChartSharedViewModel() }
    factory { KLineViewModel() }
    //endregion
    factory { SplitPriceVolumeViewModel() }

    //region 河流圖
    factory { RiverChartViewModel() }
    factory { IndustryPSRRiverChartViewModel() }
    //endregion

    //region 自訂群組
    factory { CustomGroupRootViewModel() }
    factory { EditCustomGroupViewModel() }
    factory { EditCustomGroupContentViewModel() }
    factory { RootEditCustomGroupContentViewModel() }
    factory { CustomGroupViewModel() }
    factory { AddStockInCustomGroupViewModel() }
    //endregion自訂群組

    //region Search
    factory { SearchViewModel() }
    //endregion

    //region Setting
    factory { SystemSettingViewModel() }
    //endregion

    //region Other
    factory { OtherViewModel() }
    //endregion

    //region 財務資訊
    factory { MonthlyRevenueDetailViewModel() }
    // The stock entries and the Industry* entries below are distinct classes from separate
    // packages, so each pair needs its own definition.
    factory { YoyDetailViewModel() }
    factory { RevenueTrendDetailViewModel() }
    factory { AnnualTrendDetailViewModel() }
    factory { IndustryMonthlyRevenueDetailViewModel() }
    factory { IndustryYoyDetailViewModel() }
    factory { IndustryRevenueTrendDetailViewModel() }
    factory { IndustryAnnualTrendDetailViewModel() }
    //endregion

    //region CRM
    factory { CrmViewModel() }
    //endregion

    //region 通知後台
    factory { NotificationConsoleViewModel() }
    //endregion

    // region 個股燈號
    factory { StockViewModel() }
    // endRegion

    //region 族群燈號
    factory { IndustryViewModel() }
    //endregion

    //region Forum
    factory { ForumViewModel() }
    factory { ArticleViewModel() }
    factory { PostViewModel() }
    factory { QuestionViewModel() }
    factory { AskQuestionViewModel() }
    //endRegion

    //region Follow
    factory { FollowViewModel() }
    //endRegion

    //region Blacklist
    factory { BlacklistViewModel() }
    //endRegion

    //region Personal Channel
    factory { PersonalChannelViewModel() }
    //endRegion

    //region Channel List
    factory { ChannelListViewModel() }
    //endRegion

    //region In App Billing
    factory { InAppBillingViewModel() }
    //endRegion

    //region pick stock
    factory { PickStockViewModel() }
    //endRegion

    //region 價值指標
    factory { ValueIndexViewModel() }
    // The performance ViewModel has its own definition and is not built from ValueIndexViewModel,
    // since neither constructor takes arguments.
    factory { ValueIndexPerformanceViewModel() }
    //endRegion

    factory { NewsListViewModel() }

    // This class lives in customgroup.content.empty and is resolved by its own type, separate from
    // CustomGroupViewModel above.
    factory { EmptyCustomGroupViewModel() }

    //region AD value model
    factory { AdViewModel() }
    //endRegion

    //region 籌碼資料
    factory { MarketExceptionViewModel() }
    //endregion 籌碼
}
