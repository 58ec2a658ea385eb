/*
 * Checks the blacklist screen against the server's blocklist. Member 10006 signs in and blocks
 * channel 10008 through ChannelOperationUseCase before the screen is built, so the list must show
 * that channel's nickname. Tapping unblock and confirming the dialog must drop the row from the
 * adapter and the id from BlocklistUseCase's list. tearDown stops Koin and StubServer so each test
 * starts from a fresh graph and server.
 */
package com.privovio.newsflash.screen.blacklist

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The blacklist screen as the personal channel opens it: the member's blocked channels, and
 * unblocking one after confirming.
 */
@RunWith(RobolectricTestRunner::class)
class BlacklistActivityTest {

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
    fun `a blocked channel is listed and, once unblocked, leaves the list and the server's blocklist`() {
        ScreenSession.signIn(10006)
        // blockingAwait makes the block land on the server before the screen loads, so the first
        // fetch already holds it.
        ScreenSession.get<ChannelOperationUseCase>().blockChannel(10008).blockingAwait()
        val name = ScreenSession.member(10008).get("nickname").asString
        val activity = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.blacklist_recyclerView)
        // Only the rows laid out at the moment are searched, and awaitNotNull repeats until one
        // shows the nickname taken from the member's data.
        val row = awaitNotNull {
            (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { it.requireViewById<TextView>(R.id.name_blacklist_textView).text == name }
        }

        // The tap opens a confirmation dialog, and the unblock only goes ahead when its positive
        // button is pressed on the next line.
        row.requireViewById<TextView>(R.id.unblock_textView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits until the adapter's list no longer holds the name, so the server check below runs
        // after the unblock has come back.
        awaitNotNull { (list.adapter as BlacklistAdapter).currentList.takeIf { items -> items.none { it.name == name } } }
        // The server's own blocklist is read back, not just the screen, so a row that only left
        // the adapter would still fail.
        assertFalse(10008L in ScreenSession.get<BlocklistUseCase>().getChannelBlockByUser().blockingGet())
    }
}
