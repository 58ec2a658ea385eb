package com.privovio.newsflash.screen.stockbargainingchip

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeFragment
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The stock page opened on its realtime tab, as the app starts it: the page subscribes to the
 * stock's quotes from the stand-in server and the realtime tab shows them.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeTabTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun FragmentActivity.realtimeFragment(): RealtimeFragment? {
        fun find(fragments: List<Fragment>): RealtimeFragment? = fragments.firstNotNullOfOrNull {
            it as? RealtimeFragment ?: find(it.childFragmentManager.fragments)
        }
        return find(supportFragmentManager.fragments)
    }

    @Test
    fun `the realtime tab shows the subscribed stock's last price of the day`() {
        val lastClose = StockPageSession.dailyRows("2330").last().asJsonArray[4].asDouble
        val intent = StockBargainingChipActivity.createIntent(
            RuntimeEnvironment.getApplication(),
            stockId = "2330",
            stockName = "台積電",
            subPage = SubPageTab.Realtime
        )
        val activity = Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()

        val deadline = System.currentTimeMillis() + 20_000
        var shown: CharSequence? = null
        while (System.currentTimeMillis() < deadline) {
            ScreenSession.settle(100)
            shown = activity.realtimeFragment()?.view
                ?.findViewById<TextView>(R.id.close_price_textView)?.text
            if (shown == StockCategory.STOCK.formatPrice(lastClose)) break
        }

        assertEquals(StockCategory.STOCK.formatPrice(lastClose), shown?.toString())
    }
}
