package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app-rating prompt: asked on the eleventh stock page opened within 14 days (the remote config
 * invites ratings), and not again for a week after "下次再說".
 */
@RunWith(RobolectricTestRunner::class)
class AppRatingPromptTest {

    @Before
    fun setUp() {
        notAskedYet()
    }

    @After
    fun tearDown() {
        // the other tests of this run find an install that has not been asked yet
        notAskedYet()
        stopKoin()
        StubServer.stop()
    }

    private fun notAskedYet() {
        NewsFlashPrefs.instance.nextAppRatingTimeInMillis = 0L
        NewsFlashPrefs.instance.intoSingleStockPageForRating = emptyMap()
    }

    @Test
    fun `the eleventh stock page asks for a rating, and a postponed prompt waits`() {
        val viewModel = ScreenSession.get<StockViewModel>()
        fun openStockPage(): Boolean {
            viewModel.setIsNeedAppRating()
            settle(50)
            return viewModel.isNeedTriggerAppRating.value!!
        }

        assertEquals(List(10) { false }, List(10) { openStockPage() })
        assertEquals(true, openStockPage())

        viewModel.doAppRatingNextTime(RejectRatingType.RATING_NEXT_TIME)
        assertEquals(false, openStockPage())
    }
}
