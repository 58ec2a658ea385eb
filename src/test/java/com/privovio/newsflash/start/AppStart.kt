package com.privovio.newsflash.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.newsflash.R
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.WelcomeActivity
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.stubdata.StubData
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration

/**
 * The start (see README): runs the stand-in server on stubs/data, boots the app under Robolectric, its
 * host here (which, as Android does, creates the manifest's androidx.startup provider before the
 * app), opens WelcomeActivity as the launcher does and follows the app's own path: the remote
 * config read, the sign-in stand-in (signing in the account named by -Dnewsflash.start.account, a
 * member of stubs/data/forum/members.json), then MainActivity. It prints the texts the screen shows
 * and keeps a PNG of it in target/start/main.png. It taps and types as a user would; the app does
 * the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStart {

    @Before
    fun startServer() {
        // the app's process starts as on Android: the manifest's startup provider before the app
        ScreenSession.startProcess()
        val url = StubServer.start()
        // DataService's address is a setting of the app (NewsFlashPrefs); point it at this machine.
        NewsFlashPrefs.instance.dataServiceUrl = url
    }

    @After
    fun stop() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun startEndsOnMainActivityShowingTheRevenueFlash() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, WelcomeActivity::class.java.name)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()

        // WelcomeActivity reads the config, then asks for the sign-in screen.
        val signIn = waitFor("the sign-in screen") { shadowOf(welcome).nextStartedActivityForResult }
        val login = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signIn.intent).setup().get()
        val form = login.window.decorView
        form.findViewWithTag<EditText>("account")
            .setText(System.getProperty("newsflash.start.account", "demo@example.com"))
        form.findViewWithTag<View>("login").performClick()
        waitFor("the sign-in to finish") { login.isFinishing.takeIf { it } }
        shadowOf(welcome).receiveResult(signIn.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        val next = waitFor("MainActivity") { shadowOf(welcome).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        val tabs = main.requireViewById<TabLayout>(R.id.tabLayout)
        val content = main.requireViewById<ViewGroup>(R.id.content_frameLayout)
        // The revenue-flash tab is shown first; its list fills in from the stand-in server.
        runCatching { waitFor("the revenue flash list") { texts(content).takeIf { it.size > 10 } } }
            .onFailure { println("== still shown: ${texts(main.window.decorView)}") }
        settle(1_000)

        val shown = texts(main.window.decorView)
        println("== ${main.javaClass.simpleName}: ${tabs.tabCount} tabs, tab ${tabs.selectedTabPosition} selected")
        shown.forEach { println(it) }
        savePng(main, File("target/start/main.png"))

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(5, tabs.tabCount)
        // the list's stocks are those of the data folder
        val stockIds = StubData.json("stocks.json")!!.asJsonArray.map { it.asJsonObject["id"].asString }
        assertTrue(shown.count { it in stockIds } >= 3)
    }

    private fun <T : Any> waitFor(what: String, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            passTime()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun settle(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            passTime()
            Thread.sleep(20)
        }
    }

    /** Runs the main looper with its clock moving as the host's does, so work the app delays comes due. */
    private fun passTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** The texts of the visible text views, top to bottom. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }
}
