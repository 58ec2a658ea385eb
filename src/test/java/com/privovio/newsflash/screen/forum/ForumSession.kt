package com.privovio.newsflash.screen.forum

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.event.Event
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Test support for the forum tests: signs a member of stubs/data/forum/members.json in the way the
 * sign-in leaves the app (backend2 identity and the member fields of NewsFlashPrefs), and waits on
 * the view models' LiveData while their Rx work runs.
 */
internal object ForumSession {

    fun member(id: Long): JsonObject = StubData.json("forum/members.json")!!.asJsonArray
        .map { it.asJsonObject }
        .single { it.get("id").asLong == id }

    fun articles(): List<JsonObject> = StubData.json("forum/articles.json")!!.asJsonArray.map { it.asJsonObject }

    /**
     * The app's own services (related stocks among them) reach the stand-in server at the address
     * the launch screen stores from remote config ({server} in stubs/data/remote_config.json).
     */
    fun startServer() {
        NewsFlashPrefs.instance.serverTemplate = StubServer.start()
    }

    fun signIn(memberId: Long, isGuest: Boolean = false) {
        val member = member(memberId)
        val guid = member.get("guid").asString
        GlobalContext.get().get<Setting>(BACKEND2_SETTING).identityToken =
            IdentityToken(memberGuid = guid, memberId = memberId.toString())
        NewsFlashPrefs.instance.apply {
            memberGuid = guid
            memberChannelId = memberId
            memberName = member.get("nickname").asString
            userEmail = member.get("account").asString
            hasBindCellphone = !isGuest && member.get("cellphone").asString.isNotEmpty()
            isLoginAsGuest = isGuest
            isFilterNonBindPhoneAuthor = false
        }
    }

    /**
     * Runs the main looper until [predicate] holds for the LiveData's value, for at most 10 seconds.
     */
    fun <T> LiveData<T>.await(predicate: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = value
            if (current != null && predicate(current)) return current
            check(System.currentTimeMillis() < deadline) { "timed out; last value: $current" }
            Thread.sleep(20)
        }
    }

    /**
     * Collects every event sent from now on, so a test can wait for one with [awaitFirst].
     */
    fun <T> LiveData<Event<T>>.collectEvents(): List<T> {
        val events = mutableListOf<T>()
        observeForever { event -> event?.eventIfNotHandled?.let(events::add) }
        return events
    }

    /**
     * Runs the main looper until an element accepted by [predicate] is in the list, for at most 10
     * seconds.
     */
    fun <T> List<T>.awaitFirst(predicate: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            firstOrNull(predicate)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out; got: $this" }
            Thread.sleep(20)
        }
    }
}
