/*
 * Checks the settings screen through SystemSettingViewModel and SystemSettingActivity after
 * ScreenSession.start(): the keep-screen-on flag reaching another activity's window, the terms
 * page and the disclaimer opened from their rows, and logout clearing the member id in Koin's
 * backend setting. Each test gets its view model from ScreenSession and waits on its state before
 * checking anything. After each test Koin and StubServer are stopped.
 */
package com.privovio.newsflash.screen.main.other.systemsetting

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen: keeping the screen on, which every screen then applies, the legal pages and
 * the disclaimer, and logging out.
 */
@RunWith(RobolectricTestRunner::class)
class SystemSettingTest {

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
    fun `keeping the screen on keeps other screens' windows on`() {
        // The view model is resolved from ScreenSession, so its dependencies are the ones set up
        // by start().
        val viewModel = ScreenSession.get<SystemSettingViewModel>()

        viewModel.setKeepScreenOnEnabled(true)
        // Waits until the state shows the flag set. Only then is another activity built, so that
        // activity can read the flag as it starts.
        viewModel.state.await { it.isKeepScreenOnEnabled }
        // DisclaimerActivity stands for any other screen. The flag has to reach its window without
        // being set on it.
        val activity = Robolectric.buildActivity(DisclaimerActivity::class.java).setup().get()
        settle()

        val flags = activity.window.attributes.flags
        // Masks the window flags with FLAG_KEEP_SCREEN_ON. A non-zero result means the flag is
        // set.
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun `the legal pages open in the browser and the disclaimer shows its text`() {
        val settings = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()

        settings.requireViewById<View>(R.id.terms_of_service_textView).performClick()
        // The terms row starts WebViewActivity. Built from that start, WebViewActivity hands the
        // page to the browser with ACTION_VIEW and finishes.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val page = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.publisher.example/member/tos.aspx", page.dataString)
        assertTrue(web.isFinishing)

        settings.requireViewById<View>(R.id.disclaimer_textView).performClick()
        // The disclaimer is built from the intent that its row started.
        val disclaimer = Robolectric.buildActivity(DisclaimerActivity::class.java, shadowOf(settings).nextStartedActivity)
            .setup().get()
        val text = disclaimer.requireViewById<TextView>(R.id.disclaimer_content_textView)
        assertTrue(text.isShown && text.text.isNotBlank())
    }

    @Test
    fun `logging out ends the member's session`() {
        val viewModel = ScreenSession.get<SystemSettingViewModel>()

        viewModel.logout()
        // Waits for the logout to complete before reading the session.
        viewModel.state.await { it.isLogout }

        val setting = GlobalContext.get().get<Setting>(BACKEND2_SETTING)
        // After logout the member id in the backend setting is blank.
        assertEquals("", setting.identityToken.memberId)
    }
}
