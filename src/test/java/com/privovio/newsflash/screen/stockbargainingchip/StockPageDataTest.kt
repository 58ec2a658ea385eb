/*
 * Builds the stock page's view models from the Koin graph that ScreenSession.start sets up, drives
 * them as their fragments would, and checks their states against daily.json, revenue.json and the
 * chips CSV. The K chart tests work through KChartSharedViewModel: a test first calls
 * refreshStock, then activates the chart or picks a type or group, and only then waits on the
 * state of KLineViewModel or SplitPriceVolumeViewModel. Loading is asynchronous, so every check
 * first uses await until a predicate on the state holds. tearDown resets the K chart prefs before
 * stopping Koin and the StubServer.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.os.Looper
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCaseData
import com.privovio.newsflash.module.usecase.pricetosalesratio.UseCasePriceSalesRatio
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitInTime
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.Group
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.GroupItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.RootKChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitPriceVolumeViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.RiverChartViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueViewModel
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import io.reactivex.Single
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stock page's tabs as the app's Koin graph builds their view models, over the stand-ins'
 * test data: the revenue tab, the K chart (its candles and volume by day and by month, its major net
 * buying, the split price volume and the split chart's average lines) and the PSR river chart.
 */
@RunWith(RobolectricTestRunner::class)
class StockPageDataTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        // The K chart's chosen group and chart type are kept in the prefs the next test reads.
        NewsFlashPrefs.instance.groupTag = Group.GROUP0.tag
        NewsFlashPrefs.instance.rootKChartTypeTag = RootKChartType.NoBranch.Day.tag
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `the revenue tab shows the stock's monthly revenue, latest month first`() {
        val rows = StockPageData.revenueRows("2330")
        // Koin resolves the view model by the declared type of the variable.
        val viewModel: RevenueViewModel = GlobalContext.get().get()

        viewModel.state.observeForever { } // asLiveData only collects while observed, as RevenueFragment does
        ScreenSession.settle(200) // the refresh collector starts on Dispatchers.Default
        // stockId is set only after the collector has had time to start, and the looper is then
        // advanced so the delayed refresh can run.
        viewModel.stockId = "2330"
        // refresh waits delay(1) on the main looper, whose clock Robolectric keeps paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Waits for a finished state that has data. The newest month by date must carry
        // revenue.json's last revenue, and the combined data must have one bar per month.
        val state = viewModel.state.await { it.workingState == WorkingState.Finished && it.data.isNotEmpty() }

        val latest = rows.last().asJsonArray
        assertEquals(latest[1].asDouble, state.data.maxByOrNull { it.date.timeInMillis }!!.monthlyRevenue, 0.001)
        assertEquals(state.data.size, state.monthlyRevenueCombinedData.barData.entryCount)
    }

    @Test
    fun `the day K chart of the K chart tab ends on the stock's latest daily close, its second group on the latest major net buying`() {
        val lastClose = StockPageData.dailyRows("2330").last().asJsonArray[4].asFloat
        NewsFlashPrefs.instance.dataServiceUrl = System.getProperty(StubServer.URL_PROPERTY) // DataService serves the chips
        // Koin is given false as the parameter for the shared view model. refreshStock comes
        // first, so the activation and onResume that follow load that stock.
        val sharedViewModel: KChartSharedViewModel = GlobalContext.get().get { parametersOf(false) }
        val viewModel: KLineViewModel = GlobalContext.get().get()

        sharedViewModel.refreshStock("2330", "台積電")
        sharedViewModel.setViewActivate(true) // as RootKChartFragment.onResume does
        viewModel.onResume()
        // Waits for candles. The last candle's close must equal daily.json's last close, from
        // column 4.
        val candles = viewModel.state.await { (it.mainCombinedData.candleData?.entryCount ?: 0) > 0 }
            .mainCombinedData.candleData.dataSets.first()

        assertEquals(lastClose, candles.getEntryForIndex(candles.entryCount - 1).close, 0.001f)

        // The first sub chart's data is captured before the group changes. The next wait can then
        // demand a different object by identity and will not accept the volume chart still held in
        // state.
        val volume = viewModel.state.await { it.subCombinedData0.entryCount > 0 }.subCombinedData0
        // Selecting group 1 makes the first sub chart major net buying. Its last bar must equal
        // the major column of the CSV's last row.
        sharedViewModel.setSelectedGroup(GroupItem(Group.GROUP1.tag, Group.GROUP1.groupName, isSelected = false, isEnabled = true))
        val bars = viewModel.state.await {
            it.subChart0Tag == SubChartType.MajorVolume && it.subCombinedData0 !== volume && (it.subCombinedData0.barData?.entryCount ?: 0) > 0
        }.subCombinedData0.barData.dataSets.single()
        // Blank lines are dropped. The first line is the header, and the index of major in it
        // locates the column in every row.
        val chips = StubData.file("market/chips/2330.csv").readLines().filter { it.isNotBlank() }.map { it.split(",") }
        assertEquals(chips.last()[chips.first().indexOf("major")].toFloat(), bars.getEntryForIndex(bars.entryCount - 1).y)
    }

    @Test
    fun `the K chart's charts still follow a scroll after the K chart was paused once`() {
        val viewModel: KLineViewModel = GlobalContext.get().get()
        // onPause and then settle let any handling of the pause finish before the current state is
        // kept for comparison.
        viewModel.onPause()
        settle()
        val before = viewModel.state.value

        viewModel.sendSyncChartSignal()
        // After the sync signal, a new state object must appear within the time awaitInTime
        // allows, compared by identity with the one before.
        awaitInTime({ viewModel.state.value }) { it !== before }
    }

    @Test
    fun `the K chart tab's split price volume spreads the lots of the last 20 trading days over their prices`() {
        // The last 20 daily rows. Column 3 is the low and column 2 the high, so every bucket's
        // range must lie within their extremes, give or take 0.01, and the buckets together must
        // hold some volume.
        val days = StockPageData.dailyRows("2330").map { it.asJsonArray }.takeLast(20)
        val sharedViewModel: KChartSharedViewModel = GlobalContext.get().get { parametersOf(false) }
        val viewModel: SplitPriceVolumeViewModel = GlobalContext.get().get()

        sharedViewModel.refreshStock("2330", "台積電")
        // Choosing the split tab on the shared view model is the step after which the split price
        // volume fills mediatorData.
        sharedViewModel.setMainChartTypeByRootChartType(RootKChartType.NoBranch.Split) // the split tab of the K chart
        val buckets = viewModel.state.await { it.mediatorData.isNotEmpty() }.mediatorData

        val low = days.minOf { it[3].asDouble }
        val high = days.maxOf { it[2].asDouble }
        assertTrue(buckets.all { it.minPrice >= low - 0.01 && it.maxPrice <= high + 0.01 })
        assertTrue(buckets.sumOf { it.volume } > 0)
    }

    @Test
    fun `the split price volume puts a price past empty buckets into the bucket it belongs in`() {
        val date = StockPageData.dailyRows("2330").last().asJsonArray[0].asString
        // One lot at each whole price from 100 to 120, then five lots at 300, all on the latest
        // date. This leaves a run of empty buckets between 120 and 300.
        val rows = (100..120).map { SplitPriceVolumeUseCaseData(date, it.toDouble(), 1) } + SplitPriceVolumeUseCaseData(date, 300.0, 5)
        val koin = GlobalContext.get()
        val sharedViewModel: KChartSharedViewModel = koin.get { parametersOf(false) }
        // A use case that returns these rows for any stock and count. The view model is built by
        // hand with it, and the other five constructor arguments come from Koin in order.
        val useCase = object : SplitPriceVolumeUseCase {
            override fun getData(stockId: String, fetchCount: Int) = Single.just(rows)
        }
        val viewModel = SplitPriceVolumeViewModel(koin.get(), koin.get(), useCase, koin.get(), koin.get(), koin.get())

        sharedViewModel.refreshStock("2330", "台積電")
        sharedViewModel.setMainChartTypeByRootChartType(RootKChartType.NoBranch.Split)
        val buckets = viewModel.state.await { it.mediatorData.isNotEmpty() }.mediatorData

        // Worked example: the last bucket spans 290 to 300, holds the 5 lots at 300 and has 295.0
        // as its fourth value. The price past the empty buckets lands in its own bucket and is not
        // folded into an earlier one.
        assertEquals(SplitPriceVolumeViewModel.MediatorData(290.0, 300.0, 5, 295.0), buckets.last())
    }

    @Test
    fun `the K chart's volume has a bar for each candle, by day and by month, adjusted or not`() {
        val sharedViewModel: KChartSharedViewModel = GlobalContext.get().get { parametersOf(false) }
        val viewModel: KLineViewModel = GlobalContext.get().get()
        sharedViewModel.refreshStock("2330", "台積電")
        sharedViewModel.setViewActivate(true)
        // Activation and onResume come after refreshStock, so each type switch below works on the
        // loaded stock.
        viewModel.onResume()

        // after the day chart the month volume comes from the app's cache, the adjusted month candles anew
        listOf(
            MainChartType.Normal.Day.UnOriginal, MainChartType.Normal.Month.UnOriginal,
            MainChartType.Normal.Day.UnOriginal, MainChartType.Normal.Month.Original
        ).forEach { type ->
            sharedViewModel.setMainChartType(type)
            // Each wait needs a state tagged with the chosen type and a volume sub chart. It also
            // needs candles, 60 or fewer exactly when the type is a month type, and exactly one
            // volume bar per candle.
            viewModel.state.await { state ->
                val candles = state.mainCombinedData.candleData?.entryCount ?: 0
                val bars = state.subCombinedData0.barData?.dataSets?.firstOrNull()
                state.mainChartTag == type && state.subChart0Tag is SubChartType.Volume && candles > 0 &&
                    (candles <= 60) == type.isMonth && bars?.entryCount == candles
            }
        }
    }

    @Test
    fun `the split price-volume chart draws each average line over the closes before it`() {
        val sharedViewModel: KChartSharedViewModel = GlobalContext.get().get { parametersOf(false) }
        val viewModel: SplitPriceVolumeViewModel = GlobalContext.get().get()
        sharedViewModel.refreshStock("2330", "台積電")
        sharedViewModel.setMainChartType(MainChartType.Split)

        // The four average lines are named by period. A line of period p has closes.size - p + 1
        // entries: 200 closes give MA20 181 points, so no line starts before it has a full period.
        // Its last value must be the mean of the last p closes.
        val data = viewModel.state.await { (it.mainKChartData.lineData?.dataSetCount ?: 0) > 0 }.mainKChartData
        val candles = data.candleData.dataSets.first()
        val closes = (0 until candles.entryCount).map { candles.getEntryForIndex(it).close }
        assertEquals(listOf("MA5", "MA20", "MA60", "MA120"), data.lineData.dataSets.map { it.label })
        data.lineData.dataSets.forEach { line ->
            val period = line.label.removePrefix("MA").toInt()
            assertEquals(line.label, closes.size - period + 1, line.entryCount)
            assertEquals(line.label, closes.takeLast(period).average().toFloat(), line.getEntryForIndex(line.entryCount - 1).y, 0.01f)
        }
    }

    @Test
    fun `the PSR tab draws the river up to the latest month and leaves ETFs out`() {
        // Column 3 of revenue.json's last row is the close the PSR state must report.
        val latestClose = StockPageData.revenueRows("2330").last().asJsonArray[3].asDouble
        val stockViewModel: RiverChartViewModel = GlobalContext.get().get()
        stockViewModel.setStock(Stock(id = "2330", name = "台積電"))
        val state = stockViewModel.state.await { it.workingState == WorkingState.Finished && it.combinedData != null }
        assertEquals(latestClose, state.priceSalesRatio.closePrice, 0.001)

        // A second view model from Koin, for the ETF 0050. It must finish flagged as an ETF or DR,
        // with no river data.
        val etfViewModel: RiverChartViewModel = GlobalContext.get().get()
        etfViewModel.setStock(Stock(id = "0050", name = "元大台灣50"))
        val etfState = etfViewModel.state.await { it.workingState == WorkingState.Finished }
        assertTrue(etfState.isEtfOrDr)
        assertNull(etfState.combinedData)
    }

    @Test
    fun `a point picked on the PSR river highlights the revenue bar of its month`() {
        val viewModel: RiverChartViewModel = GlobalContext.get().get()
        viewModel.setStock(Stock(id = "2330", name = "台積電"))
        val state = viewModel.state.await { it.workingState == WorkingState.Finished && it.combinedData != null }
        val point = state.combinedData!!.dataSets.first().getEntryForIndex(0)
        val month = (point.data as UseCasePriceSalesRatio).date

        // Highlighting the first river point by its x and month must move the bar highlight to the
        // revenue bar for that month. The check compares year and Calendar month only, not the
        // whole date.
        viewModel.setHighlighting(point.x, month)

        val bars = viewModel.currentState.monthlyRevenueCombinedData!!.barData.dataSets.first()
        val bar = bars.getEntriesForXValue(viewModel.currentState.barHighlightingState.highlightingX).single()
        val barMonth = (bar.data as UseCaseSingleStockRevenue).date
        assertEquals(listOf(month.get(Calendar.YEAR), month.get(Calendar.MONTH)), listOf(barMonth.get(Calendar.YEAR), barMonth.get(Calendar.MONTH)))
    }
}
