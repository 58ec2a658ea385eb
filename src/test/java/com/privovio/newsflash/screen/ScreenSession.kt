package com.privovio.newsflash.screen

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.work.impl.WorkManagerImpl
import com.privovio.application_user_behavior.AnalyticsAgent
import com.google.gson.JsonObject
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.newsflash.di.closeDomainScope
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.stubdata.StubData
import com.privovio.stubserver.Session
import com.privovio.stubserver.StubServer
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.UUID

/**
 * Test support for the app's screens: starts the app's process as Android does (for a test that
 * asks), starts the stand-in server after the close, points the app at it the way WelcomeActivity
 * does once it has read the config, signs in member 10001 of the test data as the login stand-in
 * would, and waits on view-model state while its Rx and coroutine work runs.
 */
internal object ScreenSession {

    const val MEMBER_ID = "10001"
    const val MEMBER_GUID = "6c1f0b2e-0001-4c3a-9d0e-10001"

    /**
     * Starts the app's process as Android does, for a test whose application is made on first use
     * (@LazyApplication(ON)), before anything reads the application: Android creates the manifest's
     * androidx.startup InitializationProvider (the process lifecycle, WorkManager), then calls the
     * application's onCreate. Robolectric creates no provider and keeps one process for every test
     * of a sandbox, so the singletons a new process starts without (the analytics agent's,
     * androidx.startup's, WorkManager's) are let go first; and its network is made one a device on
     * line has (on the internet, validated), as WorkManager's network constraint asks.
     */
    fun startProcess() {
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { app, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                AnalyticsAgent::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
                AppInitializer::class.java.getDeclaredMethod("setDelegate", AppInitializer::class.java)
                    .apply { isAccessible = true }.invoke(null, null)
                WorkManagerImpl.setDelegate(null)
                val network = app.getSystemService(ConnectivityManager::class.java)!!
                val onLine = ShadowNetworkCapabilities.newInstance().also {
                    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
                shadowOf(network).setNetworkCapabilities(network.activeNetwork, onLine)
                val provider = ComponentName(app, InitializationProvider::class.java)
                InitializationProvider().attachInfo(app, app.packageManager.getProviderInfo(provider, PackageManager.GET_META_DATA))
            }
        }
        RuntimeEnvironment.getApplication()
    }

    fun start() {
        System.setProperty(Session.CLOCK_PROPERTY, "14:00")
        val url = StubServer.start()
        NewsFlashPrefs.instance.serverTemplate = url
        NewsFlashPrefs.instance.vipServerUrl = url
        closeDomainScope()
        GlobalContext.get().get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(UUID.randomUUID().toString())
            identityToken = IdentityToken(memberGuid = MEMBER_GUID, memberId = MEMBER_ID)
        }
    }

    /** A member of stubs/data/forum/members.json. */
    fun member(id: Long): JsonObject = StubData.json("forum/members.json")!!.asJsonArray
        .map { it.asJsonObject }
        .single { it.get("id").asLong == id }

    /**
     * Signs [memberId] of stubs/data/forum/members.json in (as a guest when [isGuest]) the way the
     * sign-in leaves the app: the backend2 identity and the member fields of NewsFlashPrefs, with
     * the member's domain objects made anew as WelcomeActivity does.
     */
    fun signIn(memberId: Long, isGuest: Boolean = false) {
        val member = member(memberId)
        val guid = member.get("guid").asString
        closeDomainScope()
        GlobalContext.get().get<Setting>(BACKEND2_SETTING).identityToken =
            IdentityToken(memberGuid = guid, memberId = memberId.toString())
        NewsFlashPrefs.instance.apply {
            memberGuid = guid
            memberChannelId = memberId
            memberName = member.get("nickname").asString
            userEmail = member.get("account").asString
            hasBindCellphone = !isGuest && member.get("cellphone").asString.isNotEmpty()
            isLoginAsGuest = isGuest
        }
    }

    /** Collects every event sent from now on, so a test can wait for one with [awaitFirst]. */
    fun <T> LiveData<Event<T>>.collectEvents(): List<T> {
        val events = mutableListOf<T>()
        observeForever { event -> event?.eventIfNotHandled?.let(events::add) }
        return events
    }

    /** Runs the main looper until an element accepted by [predicate] is in the list (20 s at most). */
    fun <T> List<T>.awaitFirst(predicate: (T) -> Boolean): T = awaitNotNull { firstOrNull(predicate) }

    /** Runs the main looper until [read] gives a value (a screen's view, say), for at most 20 seconds. */
    fun <T> awaitNotNull(read: () -> T?): T = awaitValue(read) { true }

    /**
     * Runs the main looper until [predicate] holds for the LiveData's value, for at most 20 seconds.
     * The LiveData is observed, as a screen would, so one that mirrors a flow gets its values.
     */
    fun <T> LiveData<T>.await(predicate: (T) -> Boolean): T {
        observeForever { }
        return awaitValue({ value }, predicate)
    }

    fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = awaitValue({ value }, predicate)

    /**
     * Runs the main looper until [predicate] holds for what [read] gives, for at most 20 seconds,
     * with the looper's clock moving as real time does, so work the app delays on the main thread
     * (a debounce) comes due; [await] leaves the clock still.
     */
    fun <T> awaitInTime(read: () -> T?, predicate: (T) -> Boolean): T = awaitValue(read, predicate, inTime = true)

    private fun <T> awaitValue(read: () -> T?, predicate: (T) -> Boolean): T = awaitValue(read, predicate, inTime = false)

    private fun <T> awaitValue(read: () -> T?, predicate: (T) -> Boolean, inTime: Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            if (inTime) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            else shadowOf(Looper.getMainLooper()).idle()
            val current = read()
            if (current != null && predicate(current)) return current
            check(System.currentTimeMillis() < deadline) { "timed out; last value: $current" }
            Thread.sleep(20)
        }
    }

    /** Lets pending main-looper and background work run for [millis]. */
    fun settle(millis: Long = 500) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Signs in on the sign-in stand-in that [welcome] opens once it has read the config: types
     * [account] and taps "登入", or taps "訪客進入" when [account] is null (an automatic sign-in of
     * the saved account needs neither). Answers the intent [welcome] starts next (MainActivity's).
     * The stand-in server must be running.
     */
    fun signInOnWelcome(welcome: WelcomeActivity, account: String?): Intent {
        // the host keeps one list of started screens for the whole app: earlier ones are passed over
        val signIn = awaitNotNull {
            shadowOf(welcome).nextStartedActivityForResult
                ?.takeIf { it.intent.component?.className == LoginLibraryMainActivity::class.java.name }
        }
        val login = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signIn.intent).setup().get()
        val form = login.window.decorView
        if (login.isFinishing) {
            // signed in automatically
        } else if (account == null) {
            form.findViewWithTag<View>(LoginLibraryMainActivity.TAG_GUEST).performClick()
        } else {
            form.findViewWithTag<EditText>("account").setText(account)
            form.findViewWithTag<View>(LoginLibraryMainActivity.TAG_LOGIN).performClick()
        }
        shadowOf(welcome).receiveResult(signIn.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        return awaitNotNull {
            shadowOf(welcome).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
        }
    }

    inline fun <reified T : Any> get(vararg parameters: Any?): T =
        GlobalContext.get().get { org.koin.core.parameter.parametersOf(*parameters) }

    /** Runs the main looper until the activity holds a fragment of type [T] (at any depth) with its view made. */
    inline fun <reified T : Fragment> FragmentActivity.awaitFragment(): T = awaitFragment(T::class.java)

    fun <T : Fragment> FragmentActivity.awaitFragment(type: Class<T>): T {
        fun find(fragments: List<Fragment>): T? = fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.view != null) type.cast(it) else find(it.childFragmentManager.fragments)
        }
        return awaitNotNull { find(supportFragmentManager.fragments) }
    }
}
