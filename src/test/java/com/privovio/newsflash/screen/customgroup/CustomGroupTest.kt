package com.privovio.newsflash.screen.customgroup

import com.privovio.newsflash.module.usecase.customgroup.CustomGroup
import com.privovio.newsflash.module.usecase.customgroup.create.CreateCustomGroupUseCase
import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.module.usecase.customgroup.sync.SyncCustomGroupUseCase
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.customgroup.content.CustomGroupItemsState
import com.privovio.newsflash.screen.customgroup.content.CustomGroupViewModel
import com.privovio.newsflash.screen.customgroup.content.empty.EmptyCustomGroupViewModel
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupViewModel
import com.privovio.newsflash.screen.rooteditcustomgroup.editcustomgroup.EditCustomGroupViewModel
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.editcustomgroupcontent.EditCustomGroupContentViewModel
import com.privovio.stubdata.StubData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The custom groups of member 10001 of the test data (半導體: 2330, 2454, 2303; 存股: 2412, 2881,
 * 0050): viewing a group, quick-adding to an empty one, editing the groups and a group's stocks, and
 * adding a stock to groups from the stock page.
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
        stopKoin()
    }

    private fun groups() = runBlocking { ScreenSession.get<GetCustomGroupFlowUseCase>()().first() }

    private fun awaitGroups(predicate: (List<CustomGroup>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!predicate(groups())) {
            check(System.currentTimeMillis() < deadline) { "timed out; groups: ${groups()}" }
            settle(100)
        }
    }

    @Test
    fun `a group shows its stocks with their revenue`() {
        val viewModel = ScreenSession.get<CustomGroupViewModel>(
            "1", CustomGroupRootViewState.DataRequestMonth.ThisMonth
        )

        val state = viewModel.state.await { it.itemsState == CustomGroupItemsState.NORMAL }

        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }
        assertEquals(setOf("2330", "2454", "2303"), state.customGroupItems.map { it.id }.toSet())
        state.customGroupItems.forEach { assertEquals(names[it.id], it.name) }
    }

    @Test
    fun `quick add puts the selected recommendation into the empty group`() {
        val group = runBlocking {
            ScreenSession.get<CreateCustomGroupUseCase>()("電子股").getOrThrow().single { it.name == "電子股" }
        }
        val viewModel = ScreenSession.get<EmptyCustomGroupViewModel>()
        val recommended = viewModel.state.await { it.items.isNotEmpty() }.items.first()

        viewModel.updateItemIsSelected(recommended)
        viewModel.addStockToCustomGroup(group.id, group.name)

        awaitGroups { groups -> groups.single { it.id == group.id }.commodityIds == listOf(recommended.stockId) }
    }

    @Test
    fun `editing the groups creates and renames a group`() {
        val viewModel = ScreenSession.get<EditCustomGroupViewModel>()
        viewModel.state.await { it.size == 2 }

        viewModel.createCustomGroup("航運")
        val created = viewModel.state.await { list -> list.any { it.customGroupName == "航運" } }
            .single { it.customGroupName == "航運" }
        viewModel.renameCustomGroup(created.customGroupId, "貨櫃航運")

        assertEquals(
            listOf("半導體", "存股", "貨櫃航運"),
            viewModel.state.await { list -> list.any { it.customGroupName == "貨櫃航運" } }.map { it.customGroupName }
        )
    }

    @Test
    fun `deleting a stock from a group saves the group without it`() {
        val viewModel = ScreenSession.get<EditCustomGroupContentViewModel>("1", "半導體")
        viewModel.state.await { it.size == 3 }

        viewModel.deleteStock("2454")

        awaitGroups { groups -> groups.single { it.id == "1" }.commodityIds == listOf("2330", "2303") }
    }

    @Test
    fun `adding a stock to a group from the stock page appends it`() {
        val viewModel = ScreenSession.get<AddStockInCustomGroupViewModel>("2317")
        val state = viewModel.state.await { it.customGroups.size == 2 }
        assertTrue(state.customGroups.none { "2317" in it.stockIds })

        viewModel.addStockInCustomGroup(1, true)
        viewModel.updateCustomGroupContent()

        viewModel.state.await { it.isAllUpdateTaskSuccess }
        assertEquals(listOf("2412", "2881", "0050", "2317"), groups().single { it.id == "2" }.commodityIds)
    }
}
