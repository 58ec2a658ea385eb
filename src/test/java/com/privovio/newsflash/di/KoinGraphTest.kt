/*
 * Checks the app's Koin setup on a Robolectric NewsFlashApplication, with a stub server running
 * for the whole class. One test loads koinModules into a separate Koin application with overriding
 * disabled. The other tests work on the global context that each test's application starts. They
 * resolve view models with the parameters their screens pass, and compare domain instances across
 * closeDomainScope. The server template must be stored in NewsFlashPrefs before closeDomainScope
 * is called, because the objects rebuilt afterwards are expected to reflect it.
 */
package com.privovio.newsflash.di

import androidx.lifecycle.SavedStateHandle
import com.privovio.mobilebackend.dataservice.DataService
import com.privovio.newsflash.internal.Industry
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.NewsFlashApplication
import com.privovio.newsflash.screen.koinModules
import com.privovio.newsflash.screen.ad.AdViewModel
import com.privovio.newsflash.screen.blacklist.BlacklistViewModel
import com.privovio.newsflash.screen.channel.PersonalChannelViewModel
import com.privovio.newsflash.screen.channellist.ChannelListRequest
import com.privovio.newsflash.screen.channellist.ChannelListViewModel
import com.privovio.newsflash.screen.crm.CrmViewModel
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewModel
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewState
import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel
import com.privovio.newsflash.screen.customgroup.content.empty.EmptyCustomGroupViewModel
import com.privovio.newsflash.screen.detailindustrydashboard.DetailIndustryDashboardViewModel
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupViewModel
import com.privovio.newsflash.screen.follow.FollowViewModel
import com.privovio.newsflash.screen.forum.article.ArticleViewModel
import com.privovio.newsflash.screen.forum.ask.AskQuestionViewModel
import com.privovio.newsflash.screen.forum.list.ForumViewModel
import com.privovio.newsflash.screen.forum.post.PostParameter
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
import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.privovio.newsflash.screen.main.pickstock.PickStockViewModel
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceViewModel
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashRootViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashShareViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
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
import com.privovio.newsflash.screen.stockbargainingchip.SaveStateViewModel
import com.privovio.newsflash.screen.stockbargainingchip.StockViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation.BasicInformationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.EditKLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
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
import com.privovio.stubserver.StubServer
import kotlin.reflect.KClass
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import com.privovio.newsflash.screen.industry.index.SharedViewModel as IndexSharedViewModel
import com.privovio.newsflash.screen.industrybargainingchip.OrientationViewModel as IndustryOrientationViewModel
import com.privovio.newsflash.screen.industrybargainingchip.SharedViewModel as IndustrySharedViewModel
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab as IndustrySubPageTab
import com.privovio.newsflash.screen.stockbargainingchip.OrientationViewModel as StockOrientationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SharedViewModel as StockSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab as StockSubPageTab

/**
 * The app's Koin graph as NewsFlashApplication starts it: the module list loads without two
 * definitions claiming one type and qualifier, every view model a screen injects is built with its
 * real dependencies, and the domain scope is rebuilt once closed, as WelcomeActivity relies on
 * after storing the server addresses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NewsFlashApplication::class)
class KoinGraphTest {

    /**
     * The stub server starts once before any test and stops after the last, so every test in the
     * class shares it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StubServer.stop()
        }
    }

    /**
     * A getter, so each read fetches the global Koin that is current at that moment, the one this
     * test's application started.
     */
    private val koin get() = GlobalContext.get()

    /** Each test's application starts Koin again. */
    @After
    fun stopApplicationKoin() {
        stopKoin()
    }

    /** A view model type with the parameters its screen passes to Koin. */
    private fun screen(type: KClass<*>, vararg parameters: Any?): Pair<KClass<*>, Array<out Any?>> =
        type to parameters

    /** The list NewsFlashApplication hands to startKoin, loaded with overriding forbidden. */
    @Test
    fun startKoinModuleListLoadsWithoutDefinitionClash() {
        val application = RuntimeEnvironment.getApplication()
        // koinApplication builds a Koin instance without registering it globally, so it does not
        // meet the one the application already started.
        val app = koinApplication {
            // With overriding off, loading throws if two definitions claim the same type and
            // qualifier.
            allowOverride(false)
            // androidContext gives definitions that need a Context the Robolectric application.
            androidContext(application)
            modules(koinModules)
        }
        // There is no assertion: the test passes when building the graph throws nothing, and close
        // releases the instance.
        app.close()
    }

    @Test
    fun everyViewModelAScreenInjectsIsBuiltWithItsDependencies() {
        // What WelcomeActivity stores from the config service before the domain objects are built.
        NewsFlashPrefs.getInstance().serverTemplate = StubServer.start()
        // Closing the domain scope now means the domain objects resolved below are built after the
        // template was just stored.
        closeDomainScope()

        // These supply the ids, names and one-element lists that the stock and industry screens
        // take as parameters.
        val stock = Stock(id = "2330", name = "台積電")
        val industry = Industry(id = "24", name = "半導體業")
        // parametersOf is positional, so each argument list must follow the order its definition
        // reads them. For example, StockSharedViewModel gets a tab, a list holding one stock and
        // index 0, and IndustrySharedViewModel gets the same plus a stock id.
        val screens = listOf(
            screen(MainViewModel::class),
            screen(AdViewModel::class),
            screen(RevenueFlashRootViewModel::class),
            screen(RevenueFlashShareViewModel::class),
            screen(NewReleaseTimeLineViewModel::class, RevenueFlashTab.NewRelease),
            screen(NewHighListViewModel::class, RevenueFlashTab.NewRelease),
            screen(RevenueRankingListViewModel::class),
            screen(IndustryFlashViewModel::class),
            screen(PickStockViewModel::class, PickStockTab.NEW_HIGH),
            screen(ValueIndexViewModel::class, PickStockTab.NEW_HIGH),
            screen(ValueIndexPerformanceViewModel::class, PickStockTab.HIGH_GROWTH),
            screen(CustomGroupRootViewModel::class),
            screen(CustomGroupViewModel::class, "1", CustomGroupRootViewState.DataRequestMonth.ThisMonth),
            screen(EmptyCustomGroupViewModel::class),
            screen(EditCustomGroupViewModel::class),
            screen(RootEditCustomGroupContentViewModel::class),
            screen(EditCustomGroupContentViewModel::class, "1", "自選1"),
            screen(AddStockInCustomGroupViewModel::class, stock.id),
            screen(SearchViewModel::class),
            screen(StockSharedViewModel::class, StockSubPageTab.Revenue, arrayListOf(stock), 0),
            screen(StockOrientationViewModel::class, StockSubPageTab.Revenue),
            screen(StockViewModel::class),
            screen(RevenueViewModel::class),
            screen(MonthlyRevenueDetailViewModel::class, stock.id),
            screen(YoyDetailViewModel::class, stock.id),
            screen(RevenueTrendDetailViewModel::class, stock.id),
            screen(AnnualTrendDetailViewModel::class, stock.id),
            screen(RiverChartViewModel::class),
            screen(SaveStateViewModel::class, SavedStateHandle()),
            screen(KChartSharedViewModel::class, true),
            screen(KLineViewModel::class),
            screen(EditKLineViewModel::class, MainChartType.MinuteK.First),
            screen(SplitPriceVolumeViewModel::class),
            screen(MarketExceptionViewModel::class),
            screen(RealtimeViewModel::class, true),
            screen(DealViewModel::class, true),
            screen(BasicInformationViewModel::class),
            screen(IndustrySharedViewModel::class, IndustrySubPageTab.Revenue, arrayListOf(industry), 0, stock.id),
            screen(IndustryOrientationViewModel::class, IndustrySubPageTab.Revenue),
            screen(IndustryViewModel::class),
            screen(IndustryRevenueViewModel::class),
            screen(IndustryMonthlyRevenueDetailViewModel::class, industry.id),
            screen(IndustryYoyDetailViewModel::class, industry.id),
            screen(IndustryRevenueTrendDetailViewModel::class, industry.id),
            screen(IndustryAnnualTrendDetailViewModel::class, industry.id),
            screen(IndustryPSRRiverChartViewModel::class),
            screen(IndustryConstituentStockViewModel::class),
            screen(IndustryBasicInformationViewModel::class),
            screen(IndexCompositeViewModel::class),
            screen(IndexSharedViewModel::class),
            screen(DetailIndustryDashboardViewModel::class),
            screen(ProductStateViewModel::class),
            screen(ProductChartViewModel::class),
            screen(NewsListViewModel::class),
            screen(ForumViewModel::class),
            screen(ArticleViewModel::class, 1L, true),
            screen(QuestionViewModel::class, 1L),
            screen(AskQuestionViewModel::class, stock.id),
            screen(PostViewModel::class, PostParameter.EMPTY),
            screen(PersonalChannelViewModel::class, 1L),
            screen(FollowViewModel::class, 1L),
            screen(ChannelListViewModel::class, ChannelListRequest.Following(1L)),
            screen(BlacklistViewModel::class),
            screen(OtherViewModel::class),
            screen(SystemSettingViewModel::class),
            screen(NotificationConsoleViewModel::class),
            screen(InAppBillingViewModel::class),
            screen(CrmViewModel::class),
        )
        // Each type is resolved with no qualifier inside runCatching, so one bad definition does
        // not stop the rest. A result of the wrong class is reported with its actual class name,
        // and a thrown error with its message.
        val failures = screens.mapNotNull { (type, parameters) ->
            runCatching { koin.get<Any>(type, null) { parametersOf(*parameters) } }
                .fold(
                    { if (type.isInstance(it)) null else "${type.simpleName}: got ${it.javaClass.name}" },
                    { "${type.simpleName}: $it" }
                )
        }
        // Comparing with an empty list prints every failing screen in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Domain objects live until closeDomainScope: the same instance until then, a new one built
     * from the current prefs afterwards.
     */
    @Test
    fun closingTheDomainScopeRebuildsItsObjectsFromTheCurrentServer() {
        val prefs = NewsFlashPrefs.getInstance()
        // Stored before closeDomainScope so that the first Retrofit and DataService are built
        // while this template is set.
        prefs.serverTemplate = StubServer.start()
        closeDomainScope()
        val first = koin.get<Retrofit>()
        val dataService = koin.get<DataService>()
        // === checks identity: repeated gets inside the scope return the very same instance.
        assertTrue(first === koin.get<Retrofit>())
        assertTrue(dataService === koin.get<DataService>())

        // The appended path ends in a slash, which Retrofit requires of a base URL.
        prefs.serverTemplate = StubServer.start() + "v2/"
        closeDomainScope()
        val second = koin.get<Retrofit>()
        // After closing, a different Retrofit is built, and its base URL shows it read the new
        // template.
        assertNotSame(first, second)
        assertEquals(prefs.serverTemplate, second.baseUrl().toString())
    }
}
