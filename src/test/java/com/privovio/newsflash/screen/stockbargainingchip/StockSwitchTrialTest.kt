package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Switching stocks on the stock page, as the app's Koin graph builds its SharedViewModel: a free
 * member needs a trial per switch, and the stand-in trial server grants none.
 */
@RunWith(RobolectricTestRunner::class)
class StockSwitchTrialTest {

    private val stocks = listOf(Stock(id = "2330", name = "台積電"), Stock(id = "2317", name = "鴻海"))

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    private fun sharedViewModel(): SharedViewModel =
        GlobalContext.get().get { parametersOf(SubPageTab.Revenue, stocks, 0) }

    @Test
    fun `a free member's stock switching stops when no trials remain`() {
        val viewModel = sharedViewModel()
        viewModel.state.await { it.trialRemainingTimes == 0 }

        viewModel.setStockIndex(1)
        ScreenSession.settle()

        assertEquals(0, viewModel.state.value!!.stockIndex)
    }
}
