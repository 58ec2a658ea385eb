package com.privovio.newsflash.screen

import android.os.Looper
import androidx.lifecycle.LiveData
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.newsflash.di.closeDomainScope
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.stubserver.Session
import com.privovio.stubserver.StubServer
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Test support for the app's screens: starts the stand-in server after the close, points the app at
 * it the way WelcomeActivity does once it has read the config, signs in member 10001 of the test data
 * as the login stand-in would, and waits on view-model state while its Rx and coroutine work runs.
 */
internal object ScreenSession {

    const val MEMBER_ID = "10001"
    const val MEMBER_GUID = "6c1f0b2e-0001-4c3a-9d0e-10001"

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

    /**
     * Runs the main looper until [predicate] holds for the LiveData's value, for at most 20 seconds.
     * The LiveData is observed, as a screen would, so one that mirrors a flow gets its values.
     */
    fun <T> LiveData<T>.await(predicate: (T) -> Boolean): T {
        observeForever { }
        return awaitValue({ value }, predicate)
    }

    fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = awaitValue({ value }, predicate)

    private fun <T> awaitValue(read: () -> T?, predicate: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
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

    inline fun <reified T : Any> get(vararg parameters: Any?): T =
        GlobalContext.get().get { org.koin.core.parameter.parametersOf(*parameters) }
}
