/*
 * Runs the launch ad through the real screens under Robolectric. The main activity is built first,
 * and the ad intent it starts is taken from its queue of started activities and launched by hand.
 * Tapping the negative button must finish the ad, and MainViewModel's ad flow must then give
 * RepositoryAd.Empty. setUp and tearDown both blank NewsFlashPrefs.adContent. tearDown also stops
 * Koin and StubServer, so the next ScreenSession.start begins fresh.
 */
package com.privovio.newsflash.screen.ad

import android.widget.TextView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.ad.RepositoryAd
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.main.MainViewModel
import com.privovio.stubserver.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * The launch ad: the main screen opens the ad of the remote config, and an ad dismissed today is
 * not shown again today.
 */
@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    @Before
    fun setUp() {
        ScreenSession.start()
        // the ad is new to this install
        NewsFlashPrefs.instance.adContent = ""
    }

    @After
    fun tearDown() {
        // the other tests of this run meet the ad as new
        NewsFlashPrefs.instance.adContent = ""
        // Koin is a global context, so it must be stopped or the next test's start would find the
        // old graph still running.
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `the launch ad opens with the main screen and stays away for the day once dismissed`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the main screen's config and ad requests finish before its queue of started
        // activities is read.
        settle()
        // Robolectric does not launch started activities itself, so the queue is read until it
        // gives null; single fails if the ad screen was started zero times or more than once.
        val adIntent = generateSequence { shadowOf(main).nextStartedActivity }
            .single { it.component!!.className == AdActivity::class.java.name }

        // Building from the captured intent gives the ad screen whatever extras the main screen
        // put on it.
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get()
        settle()
        assertEquals("立即查看", ad.findViewById<TextView>(R.id.positive_materialBtn)!!.text.toString())
        val negative = ad.findViewById<TextView>(R.id.negativeTextView)!!
        assertEquals("下次再說", negative.text.toString())
        negative.performClick()
        // The dismissal has to be saved before the flow is read below, or the old ad could still
        // come back.
        settle()

        assertTrue(ad.isFinishing)
        // Only the first value of getAd is taken, and after a dismissal on the same day it must be
        // Empty rather than the ad.
        val next = runBlocking { ScreenSession.get<MainViewModel>().getAd().first() }
        assertEquals(RepositoryAd.Empty, next)
    }
}
