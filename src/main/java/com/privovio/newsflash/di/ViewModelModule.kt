/*
 * Registers the app's view models with Koin by keeping their registrations in a private
 * ModuleDeclaration lambda and exposing one public Module built from it. The lambda body does
 * nothing but call factory, each time with a prebuilt definition value instead of an inline
 * constructor block, so how each view model is built lives with that value and this file only
 * decides which ones are registered. The region comments group the entries by screen area for
 * reading only and change nothing at runtime. Nothing here runs until viewModelModule is built.
 * The view models are created only when Koin resolves them, which needs the module loaded into a
 * started Koin application first.
 */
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

import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
/**
 * Every entry uses factory, so Koin builds a new instance each time the type is resolved; no two
 * callers of get or inject share an instance through this module. Each definition resolves its
 * constructor's arguments with get() when the view model is created, so the order of entries has
 * no effect on resolution.
 */
private val viewModelModuleDeclaration: ModuleDeclaration = {
    factory(definition = MainViewModelDefinition)

    //region 產業類股燈號相關
    factory(definition = RevenueFlashShareViewModelDefinition)
    factory(definition = IndustryConstituentStockViewModelDefinition)
    factory(definition = revenueFlashRootViewModelDefinition)
    factory(definition = NewHighListViewModelDefinition)
    factory(definition = NewReleaseTimeLineViewModelFactory)
    factory(definition = RevenueRankingListViewModelDefinition)
    //endregion

    //region 產業快訊
    factory(definition = IndustryFlashViewModelDefinition)
    //endregion

    //region 族群個股相關
    factory(definition = OrientationViewModelDefinition)
    // This class shares its simple name with the imported stockbargainingchip
    // OrientationViewModel. The two are different types, so Koin keeps them as separate
    // definitions.
    factory(definition = IndustryBargainingChipOrientationViewModelDefinition)
    factory(definition = SaveStateViewModelDefinition)
    factory(definition = StockBargainingChipSharedViewModelDefinition)
    factory(definition = IndustryBargainingChipSharedViewModelDefinition)
    factory(definition = RevenueViewModelDefinition)
    factory(definition = IndustryRevenueViewModelDefinition)
    factory(definition = BasicInformationViewModelDefinition)
    factory(definition = IndustryBasicInformationViewModelDefinition)
    //endregion

    //region 產業指標相關
    factory(definition = DetailIndustryDashboardViewModelDefinition)
    factory(definition = IndustryIndexSharedViewModelDefinition)
    factory(definition = IndexCompositeViewModelDefinition)
    //endregion

    //region 商品資料相關
    factory(definition = ProductChartViewModelDefinition)
    factory(definition = ProductStateViewModelDefinition)
    factory(definition = DealViewModelDefinition)
    factory(definition = RealtimeViewModelDefinition)
    //endregion

    //region K線
    factory(definition = EditKLineViewModelDefinition)
    factory(definition = KChartSharedViewModelDefinition)
    factory(definition = KLineViewModelDefinition)
    //endregion
    factory(definition = SplitPriceVolumeViewModelDefinition)

    //region 河流圖
    factory(definition = RiverChartViewModelDefinition)
    factory(definition = IndustryPSRRiverChartViewModelDefinition)
    //endregion

    //region 自訂群組
    factory(definition = CustomGroupRootViewModelDefinition)
    factory(definition = editCustomGroupViewModelDefinition)
    factory(definition = editCustomGroupContentViewModelDefinition)
    factory(definition = rootEditCustomGroupContentViewModelDefinition)
    factory(definition = customGroupViewModelDefinition)
    factory(definition = addStockInCustomGroupViewModelDefinition)
    //endregion自訂群組

    //region Search
    factory(definition = searchViewModelDefinition)
    //endregion

    //region Setting
    factory(definition = systemSettingViewModelDefinition)
    //endregion

    //region Other
    factory(definition = otherViewModelDefinition)
    //endregion

    //region 財務資訊
    factory(definition = monthlyRevenueDetailViewModelDefinition)
    factory(definition = yoyDetailViewModelDefinition)
    factory(definition = RevenueTrendDetailViewModelDefinition)
    factory(definition = AnnualTrendDetailViewModelDefinition)
    factory(definition = IndustryMonthlyRevenueDetailViewModelDefinition)
    factory(definition = IndustryYoyDetailViewModelDefinition)
    factory(definition = IndustryRevenueTrendDetailViewModelDefinition)
    factory(definition = IndustryAnnualTrendDetailViewModelDefinition)
    //endregion

    //region CRM
    factory(definition = CrmViewModelDefinition)
    //endregion

    //region 通知後台
    factory(definition = NotificationConsoleViewModelDefinition)
    //endregion

    // region 個股燈號
    factory(definition = StockViewModelDefinition)
    // endRegion

    //region 族群燈號
    factory(definition = IndustryViewModelDefinition)
    //endregion

    //region Forum
    factory(definition = ForumViewModelDefinition)
    factory(definition = ArticleViewModelFactory)
    factory(definition = PostViewModelFactory)
    factory(definition = QuestionViewModelFactory)
    factory(definition = AskQuestionViewModelFactory)
    //endRegion

    //region Follow
    factory(definition = FollowViewModelFactory)
    //endRegion

    //region Blacklist
    factory(definition = BlacklistViewModelFactory)
    //endRegion

    //region Personal Channel
    factory(definition = PersonalChannelViewModelFactory)
    //endRegion

    //region Channel List
    factory(definition = ChannelListViewModelFactory)
    //endRegion

    //region In App Billing
    factory(definition = InAppBillingViewModelFactory)
    //endRegion

    //region pick stock
    factory(definition = PickStockViewModelDefinition)
    //endRegion

    //region 價值指標
    factory(definition = ValueIndexViewModelDefinition)
    factory(definition = ValueIndexPerformanceViewModelDefinition)
    //endRegion

    factory(definition = NewsListViewModelDefinition)

    factory(definition = EmptyCustomGroupViewModelDefinition)

    //region AD value model
    factory(definition = AdViewModelDefinition)
    //endRegion

    //region 籌碼資料
    factory(definition = MarketExceptionViewModelDefinition)
    //endregion 籌碼
}

/**
 * Gather all viewModels.
 */
val viewModelModule = module {
    // ModuleDeclaration is Koin's alias for a function type with a Module receiver, so calling it
    // inside the module block runs every factory call above against the Module being built.
    // Without this call, viewModelModule would be an empty module, and Koin would throw when asked
    // to resolve any of these view models. Because the declaration is a plain value, the same
    // factory calls could also be applied inside another module block.
    viewModelModuleDeclaration()
}
