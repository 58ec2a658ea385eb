/*
 * Opens CrmActivity for a free member and checks that the screen starts a browser view of the chat
 * page, for a result, on the test server's address. When that started activity returns a cancelled
 * result, the screen must finish. tearDown stops Koin and StubServer so the next test starts
 * clean.
 */
package com.privovio.newsflash.screen.crm

import android.app.Activity
import android.content.Intent
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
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
import org.robolectric.Shadows.shadowOf

/**
 * Customer service: the chat of the CRM stand-in opens in the browser for a free member, and the
 * screen closes when the user comes back from it.
 */
@RunWith(RobolectricTestRunner::class)
class CrmActivityTest {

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
    fun `the free member's chat opens in the browser`() {
        // The server's base address is read from the system property StubServer publishes, and it
        // ends with a slash, since the path below is appended straight on.
        val server = System.getProperty(StubServer.URL_PROPERTY)
        val controller = Robolectric.buildActivity(CrmActivity::class.java).setup()
        val crm = controller.get()

        // The browser is started asynchronously once the chat address is known, so the test waits
        // until something is in the queue of activities started for a result.
        val chat = awaitNotNull { shadowOf(crm).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_VIEW, chat.intent.action)
        // The paid=false query is the free-member case the test is named for.
        assertEquals("${server}crm/livechat?paid=false", chat.intent.dataString)

        // Simulates the user coming back from the browser; the cancelled result alone must be
        // enough to finish the screen.
        shadowOf(crm).receiveResult(chat.intent, Activity.RESULT_CANCELED, null)
        assertTrue(crm.isFinishing)
    }
}
