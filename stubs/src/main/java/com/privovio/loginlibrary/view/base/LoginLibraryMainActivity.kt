// Stand-in for the maker's sign-in library: sign-in is not rebuilt. A plain screen where "登入" signs in an account
// the stand-in sign-in service knows (MemberDirectory) and "訪客進入" enters as a guest; AUTO_LOGIN signs the saved
// account in without showing the screen. Each sign-in ends through the app's IDealLoginSuccess (RESULT_OK).
package com.privovio.loginlibrary.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import android.widget.ImageView
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.PlainSignInForm
import kotlinx.parcelize.Parcelize

class LoginLibraryMainActivity : ComponentActivity() {

    companion object {
        private const val EXTRA_BACKPORT_SUPPORT = "backportSupport"
        private const val EXTRA_DEAL_LOGIN_SUCCESS = "dealLoginSuccess"
        private const val EXTRA_LOGIN_ACTION = "loginAction"
        private const val EXTRA_LOGIN_STYLE_SETTING = "loginStyleSetting"
        const val TAG_LOGIN = "login"
        const val TAG_GUEST = "guest"
    }

    class IntentBuilder(
        private val context: Context,
        private val backportSupport: BackportSupport,
        private val dealLoginSuccess: IDealLoginSuccess
    ) {
        /** The app's settings handed to the sign-in screens; account and password fill the form. */
        @Parcelize
        data class BackportSupport(
            val groupId: Int,
            val apiHost: String,
            val appAAuthorization: String,
            val bAAuthorization: String,
            val account: String?,
            val password: String?
        ) : Parcelable

        private var loginAction = LoginAction.DEFAULT
        private var loginStyleSetting: LoginStyleSetting? = null

        fun setLoginAction(loginAction: LoginAction): IntentBuilder = apply { this.loginAction = loginAction }

        fun setLoginStyleSetting(setting: LoginStyleSetting): IntentBuilder = apply { loginStyleSetting = setting }

        /** The stand-in has no forgot-password, register or verify-code screens; their styles are not kept. */
        fun setForgotPasswordStyleSetting(setting: ForgotPasswordStyleSetting): IntentBuilder = this

        fun setRegisterStyleSetting(setting: RegisterStyleSetting): IntentBuilder = this

        fun setVerifyCodeStyleSetting(setting: VerifyCodeStyleSetting): IntentBuilder = this

        fun build(): Intent = Intent(context, LoginLibraryMainActivity::class.java)
            .putExtra(EXTRA_BACKPORT_SUPPORT, backportSupport)
            .putExtra(EXTRA_DEAL_LOGIN_SUCCESS, dealLoginSuccess)
            .putExtra(EXTRA_LOGIN_ACTION, loginAction.name)
            .putExtra(EXTRA_LOGIN_STYLE_SETTING, loginStyleSetting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dealLoginSuccess = intent.getParcelableExtra<IDealLoginSuccess>(EXTRA_DEAL_LOGIN_SUCCESS)
        val loginAction = intent.getStringExtra(EXTRA_LOGIN_ACTION)?.let { LoginAction.valueOf(it) }
        val preferences = LoginLibrarySharedPreferenceManager.getInstance(this)
        val savedType = preferences.loginType
        if (loginAction == LoginAction.AUTO_LOGIN && savedType != null) {
            val autoType = if (savedType == LoginType.GUEST) LoginType.AUTO_GUEST else LoginType.AUTO_ACCOUNT
            LoginHelper.finishSignIn(this, autoType, dealLoginSuccess)
            return
        }
        val backportSupport = intent.getParcelableExtra<IntentBuilder.BackportSupport>(EXTRA_BACKPORT_SUPPORT)
        val form = PlainSignInForm(
            activity = this,
            account = backportSupport?.account ?: preferences.getUserAccount(),
            password = backportSupport?.password ?: preferences.getUserPassword()
        )
        (intent.getSerializableExtra(EXTRA_LOGIN_STYLE_SETTING) as? LoginStyleSetting)?.let { style ->
            if (style.backgroundImgResId != 0) form.root.setBackgroundResource(style.backgroundImgResId)
            if (style.topAppLogoImgResId != 0) {
                form.root.addView(ImageView(this).apply { setImageResource(style.topAppLogoImgResId) }, 0)
            }
        }
        form.addButton("登入", TAG_LOGIN) {
            val account = form.requireAccount() ?: return@addButton
            if (preferences.signInMember(account, form.passwordEditText.text.toString())) {
                LoginHelper.finishSignIn(this, LoginType.ACCOUNT, dealLoginSuccess)
            } else {
                form.accountEditText.error = "查無此帳號"
            }
        }
        form.addButton("訪客進入", TAG_GUEST) {
            preferences.signInGuest()
            LoginHelper.finishSignIn(this, LoginType.GUEST, dealLoginSuccess)
        }
        setContentView(form.root)
    }
}
