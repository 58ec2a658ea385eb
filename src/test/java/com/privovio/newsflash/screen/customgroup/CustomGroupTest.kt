/*
 * Tests member 10001's custom groups through their view models and through the main and edit
 * screens. The groups live on a server that tearDown does not stop, so changes last for the whole
 * run. setUp syncs the groups first, as the main screen does at launch. groups() reads the current
 * list from GetCustomGroupFlowUseCase, and awaitGroups polls it until a saved change shows up. The
 * later tests rename group 2 and add to and delete from groups, and the last test checks the group
 * page's layout, its sort headers and sorting by price.
 */
package com.privovio.newsflash.screen.customgroup

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.selectTabByTag
import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.newsflash.module.usecase.customgroup.create.CreateCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.customgroup.content.CustomGroupFragment
import com.privovio.newsflash.screen.customgroup.content.CustomGroupItemsState
import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel
import com.privovio.newsflash.screen.customgroup.content.RevenueFlashStockAdapter
import com.privovio.newsflash.screen.customgroup.content.empty.EmptyCustomGroupViewModel
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupViewModel
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.main.MainPage
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupActivity
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupTab
import com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup.EditCustomGroupFragment
import com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup.EditCustomGroupViewModel
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent.EditCustomGroupContentViewModel
import com.privovio.stubdata.StubData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The custom groups of member 10001 of the test data (半導體: 2330, 2454, 2303; 存股: 2412, 2881,
 * 0050), kept by the custom-group stand-in for the whole run: viewing a group, quick-adding to an empty one, editing the groups and a group's stocks
 * (reached from the main screen's edit button), and adding a stock to groups from the stock page; and the group page's list and sort headers.
 */
@RunWith(RobolectricTestRunner::class)
class CustomGroupTest {

    @Before
    fun setUp() {
        ScreenSession.start()
        // As the main screen does at launch.
        runBlocking { ScreenSession.get<SyncCustomGroupUseCase>()() }
    }

    @After
    fun tearDown() {
        // Only Koin is stopped here; the custom-group server keeps its state across tests.
        stopKoin()
    }

    /**
     * Blocks on the first value of the flow, so each call reads the groups as they are right now.
     */
    private fun groups() = runBlocking { ScreenSession.get<GetCustomGroupFlowUseCase>()().first() }

    /**
     * Polls groups() until the predicate holds, settling between tries. After 20 seconds check
     * throws, and the message shows the last groups read.
     */
    private fun awaitGroups(predicate: (List<CustomGroup>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!predicate(groups())) {
            check(System.currentTimeMillis() < deadline) { "timed out; groups: ${groups()}" }
            settle(100)
        }
    }

    @Test
    fun `a group shows its stocks with their names`() {
        // Group "1" holds the stocks the view model is expected to list.
        val stocks = groups().single { it.id == "1" }.commodityIds
        // The group id and the data month are passed as Koin parameters, in the order the view
        // model's definition takes them.
        val viewModel = ScreenSession.get<CustomGroupViewModel>(
            "1", CustomGroupRootViewState.DataRequestMonth.ThisMonth
        )

        // NORMAL is waited for, so the items are checked only once the group's stocks have loaded.
        val state = viewModel.state.await { it.itemsState == CustomGroupItemsState.NORMAL }

        // Maps stock id to name from stocks.json, the same data the server uses, so each row's
        // name can be checked against it.
        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }
        assertTrue(stocks.isNotEmpty())
        // The ids are compared as sets, so the order of the rows does not matter here.
        assertEquals(stocks.toSet(), state.customGroupItems.map { it.id }.toSet())
        state.customGroupItems.forEach { assertEquals(names[it.id], it.name) }
    }

    @Test
    fun `quick add puts the still-selected recommendations into the empty group`() {
        val group = runBlocking {
            // The use case returns the group list after creating the group. last picks the newest
            // group of that name in case an earlier one already exists.
            ScreenSession.get<CreateCustomGroupUseCase>()("電子股").getOrThrow().last { it.name == "電子股" }
        }
        val viewModel = ScreenSession.get<EmptyCustomGroupViewModel>()
        // More than one recommendation is needed so that something is still selected after one is
        // toggled.
        val recommended = viewModel.state.await { it.items.size > 1 }.items

        viewModel.updateItemIsSelected(recommended.first())
        // The selection is read before adding, as the set of stocks the group must end up holding.
        val kept = viewModel.getSelectedStock()
        viewModel.addStockToCustomGroup(group.id, group.name)

        // Holds only if the recommendations start out selected and the toggle above cleared the
        // first one.
        assertTrue(recommended.first().stockId !in kept)
        // The saved group's ids must equal the kept selection exactly, in the same order.
        awaitGroups { groups -> groups.single { it.id == group.id }.commodityIds == kept }
    }

    @Test
    fun `editing the groups creates and renames a group`() {
        val viewModel = ScreenSession.get<EditCustomGroupViewModel>()
        viewModel.state.await { it.isNotEmpty() }

        viewModel.createCustomGroup("航運")
        // The list is waited on until the new name appears; last takes the newest group with that
        // name.
        val created = viewModel.state.await { list -> list.any { it.customGroupName == "航運" } }
            .last { it.customGroupName == "航運" }
        viewModel.renameCustomGroup(created.customGroupId, "貨櫃航運")

        val renamed = viewModel.state.await { list -> list.any { it.customGroupId == created.customGroupId && it.customGroupName == "貨櫃航運" } }
        // The renamed entry keeps its id, so the rename changed the existing group rather than
        // adding a new one.
        assertEquals(renamed.last().customGroupId, created.customGroupId)
    }

    @Test
    fun `the main screen's edit button on the custom group page renames a group, and the page shows the new name`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editButton = main.findViewById<View>(R.id.edit_imageView)!!
        // The edit button is hidden on the main screen's default page and should only show on the
        // custom group page.
        assertFalse(editButton.isShown)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        // The tab's index is looked up in MainPage's default order instead of being hard-coded.
        tabs.getTabAt(MainPage.getDefault().indexOf(MainPage.CUSTOM_GROUP))!!.select()
        val groupTabs = main.awaitFragment<CustomGroupRootFragment>().requireView().findViewById<TabLayout>(R.id.custom_group_tabLayout)!!
        val names = { (0 until groupTabs.tabCount).map { groupTabs.getTabAt(it)!!.text.toString() } }
        // Waits until the synced groups have reached the group tabs, using group 2's title.
        awaitNotNull { names().takeIf { "存股" in it } }

        assertTrue(editButton.isShown)
        editButton.performClick()
        // The started-activity queue is read until it is empty, and exactly one entry must be the
        // editor.
        val editIntent = generateSequence { shadowOf(main).nextStartedActivity }
            .single { it.component!!.className == RootEditCustomGroupActivity::class.java.name }
        val edit = Robolectric.buildActivity(RootEditCustomGroupActivity::class.java, editIntent).setup().get()
        // Switches to the tab that lists the groups themselves, not their stocks.
        edit.findViewById<TabLayout>(R.id.edit_custom_group_tabLayout)!!.selectTabByTag(RootEditCustomGroupTab.GROUP)
        val rows = edit.awaitFragment<EditCustomGroupFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Only rows laid out at the moment are searched; awaitNotNull repeats until the row with
        // group 2's title is bound.
        val row = awaitNotNull {
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.item_title_textView)?.text?.toString() == "存股" }
        }
        row.findViewById<View>(R.id.edit_imageView)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The rename dialog's field has no id, so it is found by walking the dialog's view tree.
        dialog.window!!.decorView.findEditText()!!.setText("長期存股")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server must hold the new name before the editor is left, so the main screen reads it
        // when it comes back.
        awaitGroups { groups -> groups.single { it.id == "2" }.name == "長期存股" }
        // Leaving the editor must finish it, and the main screen's group tabs must then show the
        // new name.
        edit.findViewById<View>(R.id.back_imageView)!!.performClick()

        assertTrue(edit.isFinishing)
        awaitNotNull { names().takeIf { "長期存股" in it } }
    }

    /** The text field in the view's tree (a dialog's field has no id). */
    private fun View.findEditText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findEditText() } }

    @Test
    fun `deleting a stock from a group saves the group without it`() {
        // Group "2" is read first, so the expected result can be worked out from its current
        // stocks.
        val before = groups().single { it.id == "2" }.commodityIds
        val viewModel = ScreenSession.get<EditCustomGroupContentViewModel>("2", "存股")
        // Waiting until the view model lists as many stocks as the server does means the delete
        // below acts on loaded data.
        viewModel.state.await { it.size == before.size }

        viewModel.deleteStock(before.first())

        // Deleting the first stock must leave the rest in their order: [2412, 2881, 0050] becomes
        // [2881, 0050].
        awaitGroups { groups -> groups.single { it.id == "2" }.commodityIds == before.drop(1) }
    }

    @Test
    fun `adding a stock to a group from the stock page appends it`() {
        val before = groups().single { it.id == "1" }.commodityIds
        // The stock id passed here is the one to be added to groups.
        val viewModel = ScreenSession.get<AddStockInCustomGroupViewModel>("2412")
        val state = viewModel.state.await { it.customGroups.isNotEmpty() }
        // The view model takes positions in its own list, so group "1"'s position is looked up
        // rather than assumed.
        val position = state.customGroups.indexOfFirst { it.groupId == "1" }
        // Group "1" must not already hold 2412, or appending it would show nothing.
        assertTrue("2412" !in state.customGroups[position].stockIds)

        viewModel.addStockInCustomGroup(position, true)
        // Marking the group only changes local state; updateCustomGroupContent sends it to the
        // server.
        viewModel.updateCustomGroupContent()

        viewModel.state.await { it.isAllUpdateTaskSuccess }
        // The stock goes on the end: [2330, 2454, 2303] becomes [2330, 2454, 2303, 2412].
        assertEquals(before + "2412", groups().single { it.id == "1" }.commodityIds)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the group page fills the screen below its tabs, its sort headers titled above the rows, and the price header sorts by price`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(MainPage.getDefault().indexOf(MainPage.CUSTOM_GROUP))!!.select()
        val page = main.awaitFragment<CustomGroupFragment>().requireView()
        val list = page.requireViewById<RecyclerView>(R.id.custom_group_stock_recyclerView)
        // Waits for the stock rows, so the measurements below are taken on a page that has loaded.
        awaitNotNull { list.takeIf { it.childCount > 0 } }
        val pager = main.requireViewById<View>(R.id.stock_list_viewPager2)
        // The pager's bottom equals its parent's height, so the page reaches the bottom of the
        // screen.
        assertEquals((pager.parent as View).height, pager.bottom)

        val headers = mapOf(
            R.id.stock_constraintLayout to "個股", R.id.stock_price_constraintLayout to "股價",
            R.id.revenue_new_high_constraintLayout to "營收創N月新高", R.id.monthly_revenue_yoy_constraintLayout to "月營收年增",
            R.id.monthly_revenue_constraintLayout to "月營收", R.id.total_revenue_constraintLayout to "累計營收",
            R.id.revenue_market_expectation_constraintLayout to "市場預期"
        )
        // the page's own headers; the rows hold views of the same ids
        fun header(id: Int) = (page as ViewGroup).children.single { it.id == id }
        headers.forEach { (id, title) ->
            val header = header(id) as ViewGroup
            // Each header must have a height and end above the list's top; the title is passed as
            // the message so a failure names the header.
            assertTrue(title, header.height > 0 && header.bottom <= list.top)
            assertEquals(title, (header.getChildAt(0) as TextView).text.toString())
        }
        // The revenue-new-high header's second child must be laid out with a height, besides its
        // title.
        assertTrue((header(R.id.revenue_new_high_constraintLayout) as ViewGroup).getChildAt(1).height > 0)

        // One tap on the price header is expected to sort the rows by price in ascending order.
        header(R.id.stock_price_constraintLayout).performClick()

        val adapter = list.adapter as RevenueFlashStockAdapter
        // Waits until the adapter's prices are in ascending order, for example [12.5, 48.0,
        // 590.0].
        awaitNotNull { adapter.currentList.map { it.price }.takeIf { it == it.sorted() } }
    }
}
