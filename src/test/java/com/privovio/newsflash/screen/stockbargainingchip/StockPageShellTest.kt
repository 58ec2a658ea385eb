/*
 * Drives StockBargainingChipActivity under Robolectric with a three-stock list. It checks the
 * header text, the previous and next buttons, the add-to-group dialog, the rating prompt and the
 * layout on a small screen. open builds the activity at a starting index. header, awaitHeader and
 * step then poll the views until the header names the wanted stock and the header pager stands at
 * that stock's index. Expected texts are read from StockPageData and StubData rather than written
 * into the test.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.newsflash.R
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupDialogActivity
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The stock page's frame as the app opens it with a list of stocks: the header, stepping through
 * the list, adding the stock shown to custom groups and the rating prompt.
 */
@RunWith(RobolectricTestRunner::class)
class StockPageShellTest {

    /**
     * Order matters: a stock's pager index is its position here, so "2330" is page 0 and "2603" is
     * page 2, the last, where the next button hides.
     */
    private val ids = listOf("2330", "2317", "2603")

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        // Stops the Koin context and the stub server after each test, so the next test's
        // ScreenSession.start begins without them.
        stopKoin()
        StubServer.stop()
    }

    private fun open(index: Int): StockBargainingChipActivity {
        // Names are looked up in the same order as ids, so the intent carries two parallel lists,
        // and index picks the starting page: open(1) starts on "2317".
        val names = ids.map { StockPageData.stock(it)["name"].asString }
        val intent = StockBargainingChipActivity.createIntent(RuntimeEnvironment.getApplication(), ids, names, index)
        return Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()
    }

    /** The header's two lines once it names [id] and the pager, which the buttons step from, stands on it. */
    private fun StockBargainingChipActivity.header(id: String): Pair<String, String>? {
        val name = requireViewById<TextView>(R.id.stock_name_textView).text.toString()
        val industry = requireViewById<TextView>(R.id.industry_textView).text.toString()
        val pager = requireViewById<ViewPager2>(R.id.stock_detail_viewPager2)
        // All three conditions must hold at once. A name that updates before the pager moves, or a
        // pager that moves before the industry loads, still yields null, so polling goes on.
        return (name to industry).takeIf { name.startsWith(id) && industry.isNotEmpty() && pager.currentItem == ids.indexOf(id) }
    }

    /**
     * Polls without pressing anything, for the page the activity opened on.
     */
    private fun StockBargainingChipActivity.awaitHeader(id: String): Pair<String, String> = awaitNotNull { header(id) }

    /**
     * Presses [button] until the header names [id], and gives its two lines. A list update that lands
     * while the pager still scrolls makes ViewPager2 snap back to the page it left, undoing the step,
     * so a step not taken within five seconds is pressed again (three presses at most), as a user would.
     */
    private fun StockBargainingChipActivity.step(button: Int, id: String): Pair<String, String> {
        var presses = 0
        // With pressedAt at 0 the elapsed time on the first poll is huge, so the first press comes
        // at once; each later press waits until more than 5000 ms have passed since the previous
        // one.
        var pressedAt = 0L
        return awaitNotNull {
            // The also block only presses and counts; it still yields null, so awaitNotNull keeps
            // polling until header(id) returns the two lines.
            header(id) ?: null.also {
                // After the third press, pressing stops and only awaitNotNull's own waiting
                // remains.
                if (presses < 3 && System.currentTimeMillis() - pressedAt > 5_000) {
                    requireViewById<View>(button).performClick()
                    presses++
                    pressedAt = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Builds "<id> <name>" from StockPageData, paired with the name of the industry whose id
     * equals the stock's industryId; single throws if the industries file has no match or more
     * than one.
     */
    private fun expectedHeader(id: String): Pair<String, String> {
        val stock = StockPageData.stock(id)
        val industry = StubData.json("industries.json")!!.asJsonArray.map { it.asJsonObject }
            .single { it["id"].asString == stock["industryId"].asString }
        return "$id ${stock["name"].asString}" to industry["name"].asString
    }

    /** A member paid for the app: as the sign-in stores it, and as billing answers the page's refreshes. */
    private fun payingMember() {
        // Both billing and the auth repository get an expiry far in the future, so the membership
        // stays valid while the test runs.
        ScreenSession.get<BillingWeb>().setAuthorizationForTest(Authorization(Authorization.State.Phone, GregorianCalendar(2099, Calendar.DECEMBER, 31).time))
        AuthStatusRepository.getInstance().setData(AuthType.MOBILE, "2099/12/31")
    }

    /**
     * Checks only the view's own visibility flag, not its parents' as View.isShown does.
     */
    private fun StockBargainingChipActivity.isShown(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun `a paid member steps through the stocks, the header naming each with its industry`() {
        payingMember()
        val activity = open(0)
        assertEquals(expectedHeader("2330"), activity.awaitHeader("2330"))
        // On the first page the previous button is not visible.
        assertEquals(false, activity.isShown(R.id.btn_preStock))

        assertEquals(expectedHeader("2317"), activity.step(R.id.btn_nextStock, "2317"))
        assertEquals(expectedHeader("2603"), activity.step(R.id.btn_nextStock, "2603"))
        // On the last page the next button is not visible.
        assertEquals(false, activity.isShown(R.id.btn_nextStock))

        assertEquals(expectedHeader("2317"), activity.step(R.id.btn_preStock, "2317"))
        // On the middle page both buttons show.
        assertEquals(true, activity.isShown(R.id.btn_preStock) && activity.isShown(R.id.btn_nextStock))
    }

    @Test
    fun `add to group asks which groups should hold the stock shown`() {
        // Runs the suspend use case to completion on the test thread before the page opens, so the
        // sync has finished before the dialog lists groups.
        runBlocking { ScreenSession.get<SyncCustomGroupUseCase>()() } // as the main screen does at launch
        val activity = open(1)
        activity.awaitHeader("2317")

        activity.requireViewById<View>(R.id.imageButton_addToList).performClick()
        // The click starts a dialog activity through an intent. Building that activity from the
        // same intent carries the stock shown over to it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AddStockInCustomGroupDialogActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(AddStockInCustomGroupDialogActivity::class.java, intent).setup()

        // The dialog appears asynchronously, so shown AlertDialogs are polled until one has a
        // title ending with the add-to-group phrase; other dialogs are skipped.
        val title = awaitNotNull {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .mapNotNull { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() }
                .firstOrNull { it.endsWith("加入自選股") }
        }
        // The title names the stock opened at index 1, with its id in parentheses.
        assertEquals("將鴻海(2317)加入自選股", title)
    }

    /** The rating prompt, once it is shown. */
    private fun ratingPrompt(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing && it.listView?.adapter?.getItem(0) == "有幫助，給好評!" }

    @Test
    fun `switching stocks on the page brings up the rating prompt in time`() {
        payingMember()
        val activity = open(0)
        activity.awaitHeader("2330")

        // Each switch counts a stock page visit; more than ten within two weeks ask for a rating.
        var switches = 0
        // Odd switches go next to "2317" and even ones go back to "2330". The loop ends once the
        // prompt shows; on an eleventh pass check throws, so the prompt must appear within ten
        // switches.
        while (ratingPrompt() == null) {
            check(++switches <= 10) { "no rating prompt after $switches switches" }
            val (button, next) = if (switches % 2 == 1) R.id.btn_nextStock to "2317" else R.id.btn_preStock to "2330"
            activity.step(button, next)
            // Gives the prompt time to show after each switch before the loop looks again.
            ScreenSession.settle(100)
        }

        val choices = ratingPrompt()!!.listView.adapter
        // The adapter's items, read in order, must be exactly these three choices.
        assertEquals(listOf("有幫助，給好評!", "待加強，給建議", "下次再說"), List(choices.count) { choices.getItem(it) })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `on a small phone the top row, the header's figures and the tab bar stand above the tab's page, which reaches the bottom edge`() {
        // The small-screen qualifiers and native graphics give views real sizes and positions to
        // compare.
        val activity = open(1)
        activity.awaitHeader("2317")
        // Turns getLocationOnScreen into a Rect of the view's size. A view at (0, 120) that is 720
        // by 200 px gives Rect(0, 120, 720, 320).
        fun View.onScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        fun bounds(id: Int) = activity.requireViewById<View>(id).onScreen()
        val header = activity.requireViewById<ViewPager2>(R.id.stock_detail_viewPager2)
        // The header pager's first child is its RecyclerView. The item at currentItem is awaited
        // until its volume text is filled, so the bounds compared are those of a loaded page.
        val item = awaitNotNull {
            (header.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(header.currentItem)?.itemView
                ?.takeIf { it.requireViewById<TextView>(R.id.total_volume_textView).text.isNotEmpty() }
        }
        val (name, tabs, content) = listOf(R.id.stock_name_textView, R.id.tabs, R.id.stock_content_viewPager2).map(::bounds)

        // The name row lies fully on screen above the header pager.
        assertTrue(name.top >= 0 && name.bottom <= header.onScreen().top)
        listOf(R.id.price_textView, R.id.price_change_percentage_textView, R.id.total_volume_textView).forEach {
            // Price, change and volume must each lie within the header pager's bounds.
            assertTrue(header.onScreen().contains(item.requireViewById<View>(it).onScreen()))
        }
        // The header pager, the tabs and the content pager stack in that order without overlap.
        assertTrue(header.onScreen().bottom <= tabs.top && tabs.bottom <= content.top)
        // The content pager's bottom, in screen coordinates, equals the window's full height.
        assertEquals(activity.window.decorView.height, content.bottom)
    }
}
