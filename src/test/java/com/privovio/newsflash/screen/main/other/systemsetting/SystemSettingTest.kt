package com.privovio.newsflash.screen.main.other.systemsetting

import android.view.WindowManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.settle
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

/**
 * The settings screen: keeping the screen on, which every screen then applies, and logging out.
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
    }

    @Test
    fun `keeping the screen on keeps other screens' windows on`() {
        val viewModel = ScreenSession.get<SystemSettingViewModel>()

        viewModel.setKeepScreenOnEnabled(true)
        viewModel.state.await { it.isKeepScreenOnEnabled }
        val activity = Robolectric.buildActivity(DisclaimerActivity::class.java).setup().get()
        settle()

        val flags = activity.window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun `logging out ends the member's session`() {
        val viewModel = ScreenSession.get<SystemSettingViewModel>()

        viewModel.logout()
        viewModel.state.await { it.isLogout }

        val setting = GlobalContext.get().get<Setting>(BACKEND2_SETTING)
        assertEquals("", setting.identityToken.memberId)
    }
}
