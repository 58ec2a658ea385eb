// Stand-in for the maker's sign-in library: signs out, reports sign-in events to the app's listener, and finishes a
// sign-in by handing the account to the app's IDealLoginSuccess.
package com.privovio.loginlibrary.util

import android.app.Activity
import android.content.Context
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.log.LoginEventListener
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.MemberProfileData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.core.context.GlobalContext

object LoginHelper {

    private val listeners = CopyOnWriteArrayList<LoginEventListener>()

    fun registerEventListener(listener: LoginEventListener) {
        listeners += listener
    }

    /** Signs out: the saved sign-in and backend2's member tokens are cleared. */
    fun logOut(context: Context) {
        LoginLibrarySharedPreferenceManager.getInstance(context).clearSignIn()
        backendSetting().apply {
            accessToken = AccessToken("")
            identityToken = IdentityToken(memberGuid = "", memberId = "")
        }
    }

    /**
     * Finishes the sign-in of the account just saved: gives its tokens to backend2, reports it and hands it to
     * [dealLoginSuccess], which sets the screen's result; without a handler the screen answers RESULT_OK itself.
     */
    internal fun finishSignIn(activity: Activity, loginType: LoginType, dealLoginSuccess: IDealLoginSuccess?) {
        val preferences = LoginLibrarySharedPreferenceManager.getInstance(activity)
        val member = preferences.member
        backendSetting().apply {
            accessToken = AccessToken(preferences.accessToken)
            identityToken = IdentityToken(memberGuid = member.guid, memberId = member.memberId.toString())
        }
        val profile = MemberProfileData(
            nickName = member.nickName,
            registerTime = member.registerTime,
            channelId = member.memberId,
            headImagePath = "",
            hasBindingCellphone = member.hasCellphone,
            loginEmail = member.email
        )
        val event = LoginEvent(name = "Login", parameters = mapOf("type" to loginType.name))
        listeners.forEach { it.onLogEvent(event) }
        if (dealLoginSuccess != null) {
            dealLoginSuccess.dealLoginSuccess(activity, LoginResultInfo(loginType, profile))
        } else {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private fun backendSetting(): Setting = GlobalContext.get().get(BACKEND2_SETTING)

    /** A positive member number that stays the same for the same guid (for guests, whom the service doesn't list). */
    internal fun memberIdOf(guid: String): Int =
        ((UUID.fromString(guid).leastSignificantBits ushr 34) + 1).toInt()
}
