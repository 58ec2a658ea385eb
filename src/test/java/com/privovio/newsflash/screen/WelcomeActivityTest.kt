/*
 * Launches WelcomeActivity the way the launcher does and checks what it makes of the app status
 * served through StubServer. A maintenance or update status shows an AlertDialog and no sign-in
 * screen; otherwise LoginLibraryMainActivity is started for a result. Tests that change the served
 * data copy the StubData folder, edit the copy and point StubData.DATA_DIR_PROPERTY at it, and
 * tearDown restores the property and deletes the copy. Other tests sign in through ScreenSession
 * or change NewsFlashPrefs and put it back, since the prefs outlive a test.
 */
package com.privovio.newsflash.screen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.stubdata.MarketData
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/**
 * The launch gate: the app status of the remote config lets the user on to the sign-in screen, or
 * stops at a maintenance or update dialog; and entering as a guest from the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    /**
     * Set only by useData; stays null when a test uses the project's data.
     */
    private var dataCopy: File? = null
    /**
     * Read when the test instance is made, before any test changes it, so tearDown can restore it.
     */
    private val previousData: String? = System.getProperty(StubData.DATA_DIR_PROPERTY)

    @Before
    fun setUp() {
        // Welcome reads its config through StubServer, so it must run before launch.
        StubServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
        // System.setProperty rejects a null value, so an unset property is cleared instead.
        if (previousData == null) System.clearProperty(StubData.DATA_DIR_PROPERTY)
        else System.setProperty(StubData.DATA_DIR_PROPERTY, previousData)
        // The null check is there because only tests that call useData make a copy.
        dataCopy?.deleteRecursively()
        // later tests of this run sign in as members
        NewsFlashPrefs.instance.isLoginAsGuest = false
    }

    @Test
    fun `maintenance shows the announcement and closes the app`() {
        // These keys replace the ones in the copied remote_config.json.
        useRemoteConfig("app39_appStatus" to "IsInMaintain", "app39_announcement" to "系統維護至 14:00")

        val welcome = launch()
        val dialog = waitForDialog()

        assertEquals("系統維護至 14:00", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button finishes Welcome, and no sign-in screen was ever started.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(welcome.isFinishing)
        assertNull(shadowOf(welcome).nextStartedActivityForResult)
    }

    @Test
    fun `an update is required before signing in and leads to the store`() {
        // An update status also blocks the sign-in until the store is visited.
        useRemoteConfig("app39_appStatus" to "SuggestUpdate")
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.privovio.newsflash"))
        // Registers an activity for the store intent so the package manager finds one to handle
        // it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            store,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } }
        )

        val welcome = launch()
        val dialog = waitForDialog()

        assertEquals("請上網更新App版本", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(welcome).nextStartedActivityForResult)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the data URI of the started intent is compared.
        assertEquals(store.data, shadowOf(welcome).nextStartedActivity.data)
    }

    @Test
    fun `without the remote config the config endpoint's status decides`() {
        // With remote_config.json gone, the config endpoint's appStatus and announcement are all
        // that is left; appStatus 2 is expected to bring the maintenance dialog with that
        // announcement.
        useData { folder ->
            File(folder, "remote_config.json").delete()
            val config = File(folder, "market/config.json")
            val json = JsonParser.parseString(config.readText(Charsets.UTF_8)).asJsonObject
            json.addProperty("appStatus", 2)
            json.addProperty("announcement", "主機維護中")
            config.writeText(json.toString(), Charsets.UTF_8)
        }

        val welcome = launch()
        val dialog = waitForDialog()

        assertEquals("主機維護中", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(welcome).nextStartedActivityForResult)
    }

    @Test
    fun `entering as a guest opens the main screen signed in as a guest`() {
        // A null account taps the guest button.
        val next = ScreenSession.signInOnWelcome(launch(), account = null)

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(NewsFlashPrefs.instance.isLoginAsGuest)
        val identity = GlobalContext.get().get<Setting>(BACKEND2_SETTING).identityToken
        // Entering as a guest still gives a non-empty guid, and the prefs and the backend identity
        // must hold the same one.
        assertEquals(NewsFlashPrefs.instance.memberGuid, identity.memberGuid)
        assertTrue(identity.memberGuid.isNotEmpty())
    }

    @Test
    fun `a returning user who backs out of the sign-in screen is asked to sign in again`() {
        val prefs = NewsFlashPrefs.instance
        // Saved here and restored in finally, since the prefs persist for later tests.
        val (memberPk, account) = prefs.memberPk to prefs.userAccount
        // A saved member and account are what make this user a returning one.
        prefs.memberPk = 10001
        prefs.userAccount = "demo@example.com"
        try {
            val welcome = launch()
            val signIn = awaitNotNull {
                shadowOf(welcome).nextStartedActivityForResult
                    ?.takeIf { it.intent.component?.className == LoginLibraryMainActivity::class.java.name }
            }

            // A canceled result with no data is what backing out of the sign-in returns.
            shadowOf(welcome).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)

            // Welcome opens the sign-in again instead of finishing.
            val again = shadowOf(welcome).nextStartedActivityForResult
            assertEquals(LoginLibraryMainActivity::class.java.name, again?.intent?.component?.className)
        } finally {
            prefs.memberPk = memberPk
            prefs.userAccount = account
        }
    }

    @Test
    fun `the saved password is kept encrypted and reads back as typed`() {
        val prefs = NewsFlashPrefs.instance
        prefs.userPassword = "secret-123"
        // Reflection reaches the lazy that backs the private sharedPreferences, so the raw stored
        // values can be read.
        val file = NewsFlashPrefs::class.java.getDeclaredField("sharedPreferences\$delegate")
            .apply { isAccessible = true }.get(prefs) as Lazy<*>
        // No stored value holds the typed text, yet reading the property gives it back, so what is
        // stored is turned back on each read.
        assertFalse((file.value as SharedPreferences).all.values.any { "secret-123" in it.toString() })
        assertEquals("secret-123", prefs.userPassword)
    }

    /** Points the stand-ins at a copy of the data folder whose remote config has [values]. */
    private fun useRemoteConfig(vararg values: Pair<String, String>) = useData { folder ->
        val config = File(folder, "remote_config.json")
        val json = JsonParser.parseString(config.readText(Charsets.UTF_8)).asJsonObject
        // addProperty replaces a key that is already there and adds one that is not.
        values.forEach { (key, value) -> json.addProperty(key, value) }
        config.writeText(json.toString(), Charsets.UTF_8)
    }

    /** Points the stand-ins at a copy of the data folder, changed by [change]. */
    private fun useData(change: (File) -> Unit) {
        // the market data, read as it is asked for, stays on the project's folder
        MarketData.default
        // The copy is made only after MarketData.default has been touched.
        val copy = Files.createTempDirectory("newsflash-data").toFile()
        StubData.dir.copyRecursively(copy)
        change(copy)
        dataCopy = copy
        // Later reads of StubData go to the copy until tearDown restores the property.
        System.setProperty(StubData.DATA_DIR_PROPERTY, copy.path)
    }

    private fun launch(): WelcomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // MAIN with the LAUNCHER category, as when the app's icon is tapped.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, WelcomeActivity::class.java.name)
        return Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
    }

    /**
     * as? gives null until a showing dialog is an AlertDialog, so awaitNotNull keeps running the
     * looper until then.
     */
    private fun waitForDialog(): AlertDialog =
        awaitNotNull { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing } as? AlertDialog }
}
