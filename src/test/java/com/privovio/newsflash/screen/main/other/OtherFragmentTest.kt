/*
 * Drives the app from the welcome screen into the main screen with Robolectric and checks the more
 * page: its views, the activities its clicks start, and the redirect that the bind-mobile link
 * gets from StubServer. startMain signs in on WelcomeActivity through ScreenSession and builds
 * MainActivity from the intent that comes back. openOtherPage then selects the tab and waits for
 * OtherFragment's view, so each screen test calls the two in that order. After each test Koin and
 * the server are stopped and the guest flag is reset. The last test runs UserProfileUseCaseImpl
 * alone, against a repository written in place.
 */
package com.privovio.newsflash.screen.main.other

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import com.privovio.newsflash.R
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.repository.userprofile.RepositoryUserProfile
import com.privovio.newsflash.module.repository.userprofile.UserProfileRepository
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCaseImpl
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.WelcomeActivity
import com.privovio.newsflash.screen.guest.GuestRegistrationActivity
import com.privovio.newsflash.screen.iab.InAppBillingActivity
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.main.MainPage
import com.privovio.newsflash.screen.main.other.otherfeature.OtherFeatureAdapter
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.stubserver.StubServer
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The "更多" page: the signed-in member's profile and membership, the way to upgrade, a guest
 * registering an account of their own, and the bind-mobile page opened through an access link.
 */
@RunWith(RobolectricTestRunner::class)
class OtherFragmentTest {

    @Before
    fun setUp() {
        // The bind-mobile test reads StubServer.url, so the server has to be running before any
        // screen is built.
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Koin's global context outlives a test. Stopping it lets the next test's app start its
        // own.
        stopKoin()
        StubServer.stop()
        // later tests of this run sign in as members
        NewsFlashPrefs.instance.isLoginAsGuest = false
    }

    @Test
    fun `the menu shows the member's profile and membership and leads to the upgrade`() {
        // A non-null account signs in as that member, so the page shows a member's profile and not
        // the guest layout.
        val main = startMain(account = "demo@example.com")
        val other = openOtherPage(main)

        assertEquals("demo@example.com", other.text(R.id.otherFragment_textView_account))
        assertEquals("營收小飛機", other.text(R.id.otherFragment_textView_nick_name))
        // The position text can arrive after the page is shown. takeIf turns any other value into
        // null, so awaitNotNull keeps polling until the text is "一般版".
        awaitNotNull { other.text(R.id.otherFragment_textView_position).takeIf { it == "一般版" } }
        // For a signed-in member the guest-registration block must not be shown.
        assertFalse(other.requireViewById<View>(R.id.guest_registration_constraintLayout).isShown)

        val features = other.requireViewById<RecyclerView>(R.id.main_feature_recyclerView)
        // Position 0 of the feature list is the row expected to lead to the upgrade.
        // findViewHolderForAdapterPosition is null while the row is not laid out, so the !! fails
        // the test then.
        features.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // generateSequence drains every queued start until nextStartedActivity returns null. Other
        // activities started along the way therefore do not matter; any one of them may be
        // InAppBillingActivity.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.any { it.component!!.className == InAppBillingActivity::class.java.name })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun `on a small phone the menu scrolls down to its tools and last row above the tab bar`() {
        val main = startMain(account = "demo@example.com")
        val other = openOtherPage(main)

        val tools = other.requireViewById<RecyclerView>(R.id.recommend_tools_recyclerView)
        // getLocationOnScreen fills x and y. Index 1 is the tab bar's top edge in screen
        // coordinates.
        val tabBarTop = IntArray(2).also { main.requireViewById<View>(R.id.tabLayout).getLocationOnScreen(it) }[1]
        // The last tools row is taken as child itemCount - 1. This holds only while the tools list
        // has every item laid out as a child: with 6 items, it is child 5.
        for (row in listOf(other.requireViewById<View>(R.id.version_name_textView), tools.getChildAt(tools.adapter!!.itemCount - 1))) {
            // With immediate set to true, the scrolling ancestors bring the whole row into view at
            // once rather than animating.
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
            val shown = Rect()
            // getGlobalVisibleRect returns false when none of the row shows. A full height means
            // the row is not clipped, and a bottom at or above tabBarTop means the tab bar does
            // not cover it.
            assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.height && shown.bottom <= tabBarTop)
        }
    }

    @Test
    fun `a guest registers an account and is signed in with it, keeping the guest's identity`() {
        // A null account signs in as a guest.
        val main = startMain(account = null)
        // The guest's guid is read before registering, so it can be compared with the guid of the
        // account that is signed in afterwards.
        val guestGuid = NewsFlashPrefs.instance.memberGuid
        val other = openOtherPage(main)

        other.requireViewById<View>(R.id.guest_registration_textView).performClick()
        // single fails if GuestRegistrationActivity was started zero times or more than once.
        val registrationIntent = generateSequence { shadowOf(main).nextStartedActivity }
            .single { it.component!!.className == GuestRegistrationActivity::class.java.name }
        val registration = Robolectric.buildActivity(GuestRegistrationActivity::class.java, registrationIntent).setup().get()
        // Registration asks VisitBindActivity for a result. The test builds that activity from the
        // same request and plays it by hand.
        val bindRequest = shadowOf(registration).nextStartedActivityForResult
        val bind = Robolectric.buildActivity(VisitBindActivity::class.java, bindRequest.intent).setup().get()
        // The bind page's fields are found by tag, "account" and VisitBindActivity.TAG_BIND, not
        // by id.
        bind.window.decorView.findViewWithTag<EditText>("account").setText("newbie@example.com")
        bind.window.decorView.findViewWithTag<View>(VisitBindActivity.TAG_BIND).performClick()
        // Robolectric does not pass a result from one activity back to another by itself. The bind
        // page's code and intent are delivered to registration here, and only then can
        // registration finish and restart the app.
        shadowOf(registration).receiveResult(bindRequest.intent, shadowOf(bind).resultCode, shadowOf(bind).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        assertTrue(registration.isFinishing)
        // back at the start, which signs the new account in by itself
        val restart = shadowOf(registration).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, restart.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, restart).setup().get()
        // The account is null because the welcome screen already holds the newly bound account to
        // sign in with.
        ScreenSession.signInOnWelcome(welcome, account = null)
        assertFalse(NewsFlashPrefs.instance.isLoginAsGuest)
        assertEquals("newbie@example.com", NewsFlashPrefs.instance.userAccount)
        // The new account keeps the guid the guest had before registering.
        assertEquals(guestGuid, NewsFlashPrefs.instance.memberGuid)
    }

    @Test
    fun `bind mobile opens the access link, which logs in and forwards to the bind page`() {
        val main = startMain(account = "demo@example.com")
        val other = openOtherPage(main)

        // the row's own click (the list sits below the fold of the test screen)
        val items = other.requireViewById<RecyclerView>(R.id.other_items_recyclerView).adapter as OtherFeatureAdapter
        // Calls the row's click lambda directly. single fails unless exactly one row has this
        // title, and the !! fails if that row has no action.
        items.currentList.single { it.title == "綁定手機" }.onClick!!()
        val webIntent = generateSequence { shadowOf(main).nextStartedActivity }
            .single { it.component!!.className == WebViewActivity::class.java.name }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, webIntent).setup().get()
        // WebViewActivity passes the link on by starting another activity. awaitNotNull waits for
        // that start, and data is the link's URI.
        val link = awaitNotNull { shadowOf(web).nextStartedActivity }.data!!

        val server = StubServer.url!!.toHttpUrl()
        // The link must point at StubServer's own host and port.
        assertEquals(server.host to server.port, link.host to link.port)
        // Turning redirects off lets the 302 and its Location header be checked, instead of
        // following them to the bind page.
        val answer = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(link.toString()).build()).execute()
        assertEquals(302, answer.code)
        // The redirect target is the bind-mobile path resolved against the server's base URL.
        assertEquals(server.resolve("bind-mobile?protocal=chipk").toString(), answer.header("Location"))
    }

    @Test
    fun `a refreshed phone binding reaches the profile`() {
        // The flag is captured by both lambdas below. refreshBindingState sets it, and every later
        // data() call reads the new value.
        var bound = false
        // data() builds a fresh profile on each call, taking bound as it stands at that moment.
        val data = { RepositoryUserProfile("n", "", "a", 1L, "", false, bound, "", false) }
        val useCase = UserProfileUseCaseImpl(object : UserProfileRepository {
            override fun getData() = Single.fromCallable(data)
            override fun changeName(newName: String) = Completable.complete()
            override fun changeAvatarImage(image: File) = Single.just("")
            override fun refreshBindingState() = Single.fromCallable { bound = true; data() }
        })
        // test() subscribes, and awaitCount(1) blocks until the first profile, which is unbound,
        // has been emitted.
        val profiles = useCase.getProfile().test().awaitCount(1)
        useCase.refreshBindingState().blockingAwait()
        // The last value reports the binding only if the use case emits the profile again after
        // the refresh.
        assertTrue(profiles.values().last().hasBindCellphone)
    }

    /** Signs in on the start ([account], or as a guest when null) and opens the main screen. */
    private fun startMain(account: String?): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // A launcher intent, shaped like the one the home screen sends, starts WelcomeActivity as
        // a real app start would.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, WelcomeActivity::class.java.name)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
        // signInOnWelcome finishes signing in on the welcome screen and returns the intent that
        // opens MainActivity.
        val mainIntent = ScreenSession.signInOnWelcome(welcome, account)
        return Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
    }

    private fun openOtherPage(main: MainActivity): View {
        val tabs = main.requireViewById<TabLayout>(R.id.tabLayout)
        // The tab's index comes from MainPage.getDefault(), so it follows the order of the pages
        // rather than a fixed position.
        tabs.getTabAt(MainPage.getDefault().indexOf(MainPage.OTHER))!!.select()
        // The fragment is added after the tab is selected, so it is awaited. settle then lets its
        // pending work run before the view is read.
        val fragment = main.awaitFragment<OtherFragment>()
        settle()
        return fragment.requireView()
    }

    /**
     * Reads a TextView's text as a String. requireViewById fails if the id is not in this view's
     * tree.
     */
    private fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()
}
