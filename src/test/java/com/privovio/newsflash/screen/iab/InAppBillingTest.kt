/*
 * Opens InAppBillingActivity without signing a member in, and checks the restore flow's failure
 * message and the plan buttons' text contrast.
 */
package com.privovio.newsflash.screen.iab

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Upgrading: the billing stand-in answers unpaid, so a confirmed restore of the purchase is reported
 * as failed.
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
    fun `restoring an unpaid purchase tells the member it failed`() {
        val screen = Robolectric.buildActivity(InAppBillingActivity::class.java).setup().get()

        // Tapping restore shows a confirm dialog, and its positive button confirms the restore.
        screen.requireViewById<View>(R.id.restore_authorization_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The answer comes back asynchronously, so the toast text is polled until it matches.
        awaitNotNull { ShadowToast.getTextOfLatestToast()?.takeIf { it == "重新確認訂單失敗" } }
    }

    @Test
    fun `the plan buttons read light on the theme's dark primary`() {
        val screen = Robolectric.buildActivity(InAppBillingActivity::class.java).setup().get()

        val button = screen.requireViewById<Button>(R.id.product_one_year_button)

        val text = Color.luminance(button.currentTextColor)
        // The background colour comes from the button's tint list, resolved for its current
        // drawable state, with 0 if no state matches.
        val background = Color.luminance(button.backgroundTintList!!.getColorForState(button.drawableState, 0))
        // Contrast ratio as (text + 0.05) / (background + 0.05), taking the text as the lighter
        // colour. For example, white text (1.0) on a background of 0.1 gives 1.05 / 0.15 = 7.
        assertTrue((text + 0.05f) / (background + 0.05f) >= 4.5f)
    }
}
