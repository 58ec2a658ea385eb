/*
 * Handles a successful login by copying identity and profile data into NewsFlashPrefs, then
 * closing the calling Activity with RESULT_OK. dealLoginSuccess does nothing unless the context is
 * an Activity. The access token comes from the login library's shared preferences, and the member
 * identity comes from the injected Setting. The class is Parcelable but carries no state: it
 * writes one int and rebuilds a fresh instance.
 */
package com.privovio.newsflash.screen

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.newsflash.module.NewsFlashPrefs
import java.util.Calendar
import org.koin.core.context.GlobalContext

class NewsFlashLoginSuccessImpl(

) : IDealLoginSuccess {

    private val newsFlashPrefs: NewsFlashPrefs by lazy {
        NewsFlashPrefs.getInstance()
    }

    /**
     * Resolved through Koin's global context on first access, so Koin must be started before
     * setLoginResult runs.
     */
    private val setting: Setting by GlobalContext.get().inject(BACKEND2_SETTING)

    override fun dealLoginSuccess(
        context: Context,
        loginResultInfo: LoginResultInfo
    ) {
        (context as? Activity)?.let {
            val loginResultManager = LoginLibrarySharedPreferenceManager.getInstance(context)
            // Prefs are written before the Activity is given RESULT_OK and finished.
            setLoginResult(loginResultInfo, loginResultManager)
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    private fun setLoginResult(
        resultInfo: LoginResultInfo,
        loginResultManager: LoginLibrarySharedPreferenceManager
    ) {
        val memberProfileData = resultInfo.memberProfileData
        // 身分資訊
        val identityToken = setting.identityToken
        val memberGuid = identityToken.memberGuid
        val authToken = AccessToken(loginResultManager.accessToken).createAuthorizationBearer()
        // A non-numeric memberId such as "abc" is stored as 0.
        val memberPk = identityToken.memberId.toIntOrNull() ?: 0
        val nickName = memberProfileData.nickName
        val registerTime = memberProfileData.registerTime
        val channelId = memberProfileData.channelId
        val headImagePath = memberProfileData.headImagePath
        // Both the manual and the automatic guest login types count as guest.
        val isGuest = resultInfo.loginType == LoginType.GUEST || resultInfo.loginType == LoginType.AUTO_GUEST
        val isSameMember = memberGuid == newsFlashPrefs.memberGuid
        val now = Calendar.getInstance()
        // The stored modify time plus one hour: stored 10:00 gives 11:00, so a same-member login
        // at 10:30 keeps the old nickname and avatar. A stored 0 gives one hour after the epoch,
        // so an update always happens.
        val profileModifyTime = Calendar.getInstance().apply {
            timeInMillis = newsFlashPrefs.profileModifyTime
            add(Calendar.HOUR, 1)
        }
        // 同會員資料在一小時內，不需要更新。
        val canUpdate = now.after(profileModifyTime) || !isSameMember

        if (canUpdate) {
            newsFlashPrefs.memberName = nickName
            newsFlashPrefs.avatarImagePath = headImagePath
        }

        // Written only after isSameMember is computed, so the comparison uses the previously
        // stored member guid.
        newsFlashPrefs.memberGuid = memberGuid
        newsFlashPrefs.authToken = authToken
        newsFlashPrefs.memberPk = memberPk

        newsFlashPrefs.memberRegisterTime = registerTime
        newsFlashPrefs.isLoginAsGuest = isGuest
        newsFlashPrefs.memberChannelId = channelId

        // 登入的相關資訊
        newsFlashPrefs.userAccount = loginResultManager.showAccount
        newsFlashPrefs.hasBindCellphone = memberProfileData.hasBindingCellphone
        newsFlashPrefs.userEmail = memberProfileData.loginEmail
        // 服務資訊
        newsFlashPrefs.isRecordCustomGroupNumber = false
        newsFlashPrefs.hasShowMarquee = false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A single int is written; createFromParcel reads it back and discards it, keeping reads
        // and writes in step.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<NewsFlashLoginSuccessImpl> {
        override fun createFromParcel(parcel: Parcel): NewsFlashLoginSuccessImpl {
            parcel.readInt()
            return NewsFlashLoginSuccessImpl()
        }

        override fun newArray(size: Int): Array<NewsFlashLoginSuccessImpl?> {
            return arrayOfNulls(size)
        }
    }
}
