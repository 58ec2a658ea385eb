/*
 * Checks that NotificationConsoleViewModel keeps a switched-off category: the first switch is
 * flipped, and a second view model from ScreenSession must show the new value. The test waits on
 * the state before each read. After each test Koin and StubServer are stopped.
 */
package com.privovio.newsflash.screen.notificationconsole

import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The notification settings: each category's switch, and a switch turned off staying off.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationConsoleTest {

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
    fun `a category switched off is still off when the screen opens again`() {
        val viewModel = ScreenSession.get<NotificationConsoleViewModel>()
        // The first item must be a switch, otherwise the cast fails the test.
        val first = viewModel.state.await { it.items.isNotEmpty() }.items.first() as ViewItem.Switch

        // Flips the switch, whichever value it had.
        viewModel.updateNotification(first.pushType, enabled = !first.enabled)
        // Waits until the first view model shows the change, so the reopening sees it saved.
        viewModel.state.await { (it.items.first() as ViewItem.Switch).enabled != first.enabled }

        // A second view model reads the settings again. The assertion passes only if the change
        // was kept beyond the first one.
        val reopened = ScreenSession.get<NotificationConsoleViewModel>()
        val item = reopened.state.await { it.items.isNotEmpty() }.items.first() as ViewItem.Switch
        assertEquals(!first.enabled, item.enabled)
    }
}
