/*
 * Drives the stock page on its K chart tab under Robolectric. ScreenSession.start brings up Koin
 * and the StubServer before each test, and tearDown stops both. Most tests build
 * StockBargainingChipActivity through openKChartTab, then use awaitFragment and awaitNotNull to
 * wait for chart state that loads asynchronously before tapping views or reading the KLineFragment
 * view model. Robolectric records started activities instead of launching them, so the settings
 * test takes the intent from the shadow and builds EditKLineActivity itself. The remaining tests
 * call a repository, a use case or a formatter from the same Koin graph and compare the results
 * with StockPageData rows.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.graphics.Rect
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.kchart.subchart.brokervolume.BrokerVolumeRepository
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.EditKLineActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartFormatMethod
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.RootKChartFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.stubserver.StubServer
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The K chart tab of the stock page: choosing a sub chart's indicator, and the K chart settings
 * screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
class KChartTabTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        // Stopping Koin and the server after each test lets the next test's ScreenSession.start
        // begin without this test's graph or server still running.
        stopKoin()
        StubServer.stop()
    }

    /**
     * Builds the page for stock 2330 opened on its K chart tab and runs it through setup, which
     * takes it to the resumed state. Every awaitFragment lookup starts from the returned activity.
     */
    private fun openKChartTab(): StockBargainingChipActivity {
        val intent = StockBargainingChipActivity.createIntent(
            RuntimeEnvironment.getApplication(), stockId = "2330", stockName = "台積電", subPage = SubPageTab.KChart
        )
        return Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()
    }

    @Test
    fun `a sub chart switched to KD draws the day KD of the stock, between 0 and 100`() {
        val kLine = openKChartTab().awaitFragment<KLineFragment>()
        val title = kLine.requireView().findViewById<TextView>(R.id.sub_legend_title_0_textView)!!
        // Waits until the first sub chart has entries, so the legend tap below acts on a loaded
        // chart and not on the empty initial state.
        awaitNotNull { kLine.viewModel.state.value?.subCombinedData0?.takeIf { it.entryCount > 0 } }

        title.performClick()
        val kdName = SubChartType.Kd.Normal.Day.chartName
        // The tap shows a list dialog. Of all dialogs shown so far, this takes the last
        // AlertDialog whose list holds the day KD name, which skips any other dialog that might
        // also be open.
        val choices = awaitNotNull {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().mapNotNull { it.listView }
                .lastOrNull { list -> list.adapter?.let { items -> (0 until items.count).any { items.getItem(it) == kdName } } == true }
        }
        // single fails the test if the KD name sits at more than one position. The item click then
        // goes through the list's own listener, as a user's tap would.
        val kd = (0 until choices.adapter.count).single { choices.adapter.getItem(it) == kdName }
        choices.performItemClick(choices.adapter.getView(kd, null, choices), kd, choices.adapter.getItemId(kd))

        // Waits for a state tagged day KD whose first sub chart has three line sets. A state that
        // still shows the previous indicator fails the tag check, so its data is never read here.
        val drawn = awaitNotNull {
            kLine.viewModel.state.value?.takeIf {
                it.subChart0Tag == SubChartType.Kd.Normal.Day && it.subCombinedData0.lineData?.dataSetCount == 3 // highlight, K and D
            }
        }.subCombinedData0
        assertEquals(kdName, title.text.toString())
        // Every point of every line set must fall within 0 to 100, and this includes the highlight
        // set.
        assertTrue(drawn.lineData.dataSets.all { set -> (0 until set.entryCount).all { set.getEntryForIndex(it).y in 0f..100f } })
    }

    @Test
    fun `the K chart settings screen saves an average line switched off`() {
        val page = openKChartTab()
        page.awaitFragment<KLineFragment>()
        // The edit button on RootKChartFragment starts the settings screen by intent. Robolectric
        // records that intent instead of launching it, so the test reads it from the shadow and
        // builds the screen from it.
        page.awaitFragment<RootKChartFragment>().requireView().findViewById<View>(R.id.k_chart_edit_imageButton)!!.performClick()
        val intent = shadowOf(page).nextStartedActivity
        val edit = Robolectric.buildActivity(EditKLineActivity::class.java, intent).setup().get()

        val maRows = edit.requireViewById<RecyclerView>(R.id.ma_recyclerView)
        // Waits for the first average-line row to be bound. The row starts checked, and one click
        // unchecks it before confirm saves.
        val firstLine = awaitNotNull { maRows.findViewHolderForAdapterPosition(0) }.itemView
            .findViewById<CheckedTextView>(R.id.ma_checkedTextView)!!
        assertTrue(firstLine.isChecked)
        firstLine.performClick()
        edit.requireViewById<View>(R.id.confirm_textView).performClick()

        assertTrue(edit.isFinishing)
        val day = MainChartType.Normal.Day.UnOriginal.tag
        // The saved setting is read back from maSettingMap under the tag of the day, unadjusted
        // chart. Its ma0 entry is a pair of period and shown, expected here to be 5 and false.
        val (period, shown) = NewsFlashPrefs.instance.maSettingMap.getValue(day).getValue("ma0")
        assertEquals(5 to false, period to shown)
    }

    @Test
    fun `a net sell of over a thousand lots is labelled negative on a buy and sell sub chart`() {
        // Worked example: -1299 divided by 1000 is -1.299. The label -1.2K keeps the minus sign
        // and one decimal, and the value is cut to -1.2 where rounding would give -1.3.
        assertEquals("-1.2K", SubChartFormatMethod.BuyAndSellType.getLabel(-1299f))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun `on a small phone the main chart and both sub charts lie whole within the K chart tab`() {
        // The Config qualifiers give a 360 by 640 dp screen at xhdpi. For each chart, the top from
        // getLocationOnScreen must not lie above the tab's global visible rect, and top plus
        // height must not pass its bottom. A chart of zero height fails as well.
        val page = openKChartTab()
        val kLine = page.awaitFragment<KLineFragment>().requireView()
        val tab = Rect().also { page.awaitFragment<RootKChartFragment>().requireView().getGlobalVisibleRect(it) }
        listOf(R.id.main_chart, R.id.sub_chart_0, R.id.sub_chart_1).forEach { id ->
            val chart = kLine.findViewById<View>(id)!!
            val top = IntArray(2).also { chart.getLocationOnScreen(it) }[1]
            assertTrue("${chart.height} high at $top in $tab", chart.height > 0 && top >= tab.top && top + chart.height <= tab.bottom)
        }
    }

    @Test
    fun `a longer sub chart request after one answered from the cache gets all its days`() {
        val brokerVolume = ScreenSession.get<BrokerVolumeRepository>()
        // The first 10-day request fills the cache. The settle that follows lets it leave the
        // shared requests, so the second request is served from the cache and does not join the
        // first one. The 60-day request must then return 60 rows, not the 10 that were cached.
        brokerVolume.getData("2330", 10).blockingGet()
        ScreenSession.settle() // the finished request leaves the shared requests
        brokerVolume.getData("2330", 10).blockingGet() // answered from the cache

        assertEquals(60, brokerVolume.getData("2330", 60).blockingGet().size)
    }

    @Test
    fun `the revenue sub chart's yearly growth is the month's revenue YoY`() {
        // Maps yyyyMM, as an Int, to revenue and skips months whose revenue is null.
        val revenue = StockPageData.revenueRows("2330").map { it.asJsonArray }.filter { !it[1].isJsonNull }
            .associate { it[0].asString.toInt() to it[1].asDouble }
        val latest = runBlocking { ScreenSession.get<KSubRevenueUseCase>()("2330") }.getOrThrow()
            .filter { !it.monthlyRevenue.isNaN() }.maxBy { it.date }
        // Turns the latest month from the use case that is not NaN back into yyyyMM. Calendar
        // months are zero-based, so one is added: April 2024 gives 2024 * 100 + 3 + 1 = 202404.
        val month = latest.date.get(Calendar.YEAR) * 100 + latest.date.get(Calendar.MONTH) + 1

        // month - 100 is the same month a year earlier, for example 202404 - 100 = 202304. Revenue
        // of 120 against 100 a year before gives (120 / 100 - 1) * 100 = 20 percent.
        assertEquals((revenue.getValue(month) / revenue.getValue(month - 100) - 1) * 100, latest.yearlyRevenueGrowth, 0.01)
    }
}
