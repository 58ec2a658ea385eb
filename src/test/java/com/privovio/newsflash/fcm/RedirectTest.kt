/*
 * Drives RedirectActivity under Robolectric in three ways: with a VIEW intent carrying a stock
 * link, through a push that NewsFlashFcmListenerService turns into a notification which is then
 * tapped, and by resolving a link with DeepLinkPage.SINGLE_STOCK alone. In the first two, each
 * next screen's intent is read off Robolectric's shadow and built by hand, so control passes
 * RedirectActivity, WelcomeActivity, sign-in, MainActivity. The link's query ends up as the extras
 * of StockBargainingChipActivity's intent. StubServer runs for each test, and Koin is stopped
 * after it so the next test's application can start its own.
 */
package com.privovio.newsflash.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage
import com.privovio.newsflash.deeplink.DeepLinkPage
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.WelcomeActivity
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opening the app from a link or a push: the page the link names is opened once the user is in.
 */
@RunWith(RobolectricTestRunner::class)
class RedirectTest {

    /**
     * stockid and stockname become the one Stock in arg_stocks, and subpage price_to_sales_ratio
     * is expected to come out as SubPageTab.PSR.
     */
    private val stockLink = "newsflash://open?page=stock&stockid=2330&stockname=台積電&subpage=price_to_sales_ratio"

    @Before
    fun setUp() {
        // The sign-in and main screens talk to StubServer, so it must be running before any
        // activity is built.
        StubServer.start()
    }

    @After
    fun tearDown() {
        // stopKoin clears the global Koin context; without it the next test's application could
        // not start Koin again.
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `a link opens its stock page after the sign-in`() {
        val redirect = Robolectric.buildActivity(
            RedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(stockLink))
        ).setup().get()
        // With no one signed in, RedirectActivity starts WelcomeActivity rather than the stock
        // page; awaitNotNull runs the main looper until that start is recorded.
        val welcomeIntent = awaitNotNull { shadowOf(redirect).nextStartedActivity }
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup().get()

        // signInOnWelcome signs in on the screen Welcome opens and answers the MainActivity intent
        // that Welcome starts next; the test builds that activity itself.
        val mainIntent = ScreenSession.signInOnWelcome(welcome, "demo@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

        // MainActivity may start other screens first, so its started-activity queue is drained
        // until the stock page appears, and awaitNotNull retries while the queue is still empty.
        val stockPage = awaitNotNull {
            generateSequence { shadowOf(main).nextStartedActivity }
                .find { it.component?.className == StockBargainingChipActivity::class.java.name }
        }
        assertTrue(redirect.isFinishing)
        assertEquals(listOf(Stock("2330", "台積電")), stockPage.getParcelableArrayListExtra<Stock>("arg_stocks"))
        assertEquals(SubPageTab.PSR, stockPage.getParcelableExtra<SubPageTab>("arg_subpage"))
    }

    @Test
    fun `a tapped push opens the sign-in carrying the page of its link`() {
        // onMessageReceived is called directly with a RemoteMessage made from a bundle whose keys
        // are title, message, sn and deeplink.
        val service = Robolectric.setupService(NewsFlashFcmListenerService::class.java)
        val push = Bundle().apply {
            putString("title", "台積電 3 月營收創新高")
            putString("message", "營收年增 42%")
            putString("sn", "7")
            putString("deeplink", stockLink)
        }

        service.onMessageReceived(RemoteMessage(push))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the push posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent the notification's PendingIntent delivers, so building
        // RedirectActivity with it stands for the tap.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, tapped).setup().get()
        // Again no one is signed in, so the stock page intent is not started but carried to
        // Welcome under ARG_REDIRECT_INTENT, to be started after sign-in.
        val welcomeIntent = shadowOf(redirect).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcomeIntent.component!!.className)
        val carried = welcomeIntent.getParcelableExtra<Parcelable>(ARG_REDIRECT_INTENT) as Intent
        assertEquals(StockBargainingChipActivity::class.java.name, carried.component!!.className)
    }

    @Test
    fun `a link naming the market expectation tab opens the stock page on that tab`() {
        // Only the link's resolution is checked here, with no activities built; subpage
        // market_expect is expected to give SubPageTab.MarketException.
        val link = Uri.parse("newsflash://open?page=stock&stockid=2330&stockname=台積電&subpage=market_expect")
        // getTargetIntent may return null, and the !! makes the test fail if it does.
        val stockPage = DeepLinkPage.SINGLE_STOCK.getTargetIntent(RuntimeEnvironment.getApplication(), link)!!
        assertEquals(SubPageTab.MarketException, stockPage.getParcelableExtra<SubPageTab>("arg_subpage"))
    }
}
