package com.privovio.newsflash.screen.iab

import android.graphics.Color
import android.widget.Button
import com.privovio.backend2.billing.service.common.Authorization
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Upgrading: the billing stand-in answers unpaid, so restoring a purchase fails and the member stays
 * free.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBillingTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `restoring a purchase fails and leaves the member free`() {
        val viewModel = ScreenSession.get<InAppBillingViewModel>()

        viewModel.recoverBilling()
        val state = viewModel.state.await { it.workState is WorkState.Error }

        assertEquals(Authorization.State.Free, state.authorization.state)
    }

    @Test
    fun `the plan buttons read light on the theme's dark primary`() {
        val screen = Robolectric.buildActivity(InAppBillingActivity::class.java).setup().get()

        val button = screen.requireViewById<Button>(R.id.product_one_year_button)

        val text = Color.luminance(button.currentTextColor)
        val background = Color.luminance(button.backgroundTintList!!.getColorForState(button.drawableState, 0))
        assertTrue((text + 0.05f) / (background + 0.05f) >= 4.5f)
    }
}
