/*
 * Acts as the launch gate that decides where the app goes on start. onCreate and onNewIntent call
 * handleIntent, which finds a redirect intent, then continueLogin, which checks the task stack and
 * connectivity. getConfig then loads server settings from the debug setting, from Firebase, or
 * from the mobile service if Firebase fails, stores them with setServerDomain, and either shows a
 * blocking dialog or starts the login library. The login result leads to MainActivity. The
 * activity's intent carries the redirect extra between these steps, and hasStartLogin stops a
 * second login launch while one is pending.
 */
package com.privovio.newsflash.screen

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity.IntentBuilder
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.R
import com.privovio.newsflash.di.closeDomainScope
import com.privovio.newsflash.di.configMobileService
import com.privovio.newsflash.extension.openPlayStore
import com.privovio.newsflash.fcm.getRedirectIntent
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.flavor.FlavorBehavior
import com.privovio.newsflash.module.tool.ConnectionDetector
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.privovio.remoteconfig_library.RemoteConfigSettingImpl
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class WelcomeActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_REDIRECT_INTENT = "redirectIntent"
        /**
         * A null redirectIntent still writes the key, but getRedirectIntent then reads null, so
         * handleIntent treats it as having no redirect and looks one up.
         */
        fun createIntent(context: Context, redirectIntent: Intent?): Intent {
            return Intent(context, WelcomeActivity::class.java).apply {
                putExtra(EXTRA_REDIRECT_INTENT, redirectIntent)
            }
        }
    }

    /**
     * Set to true just before the login screen is launched and cleared again only when a login
     * result fails for a user who is not on first login.
     */
    private var hasStartLogin = false

    private val newFlashPrefs = NewsFlashPrefs.instance
    private val disposables = CompositeDisposable()
    private val debugSetting: DebugSetting by inject()
    private val mobileService: MobileService by inject(configMobileService)
    /**
     * Read from the global Koin container; its identity token's memberGuid is passed to the login
     * library.
     */
    private val backend2Setting: Setting by GlobalContext.get().inject(qualifier = BACKEND2_SETTING)
    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // `intent` here is the activity's current intent, so a redirect stored by handleIntent or
        // onNewIntent is carried into MainActivity.
        if (it.resultCode == Activity.RESULT_OK) {
            startMainActivity(carryoverIntent = getRedirectIntent(intent))
        } else {
            // On first login a failed result does nothing, so the user stays here; otherwise the
            // guard is reset so that auto login can launch again.
            if (newFlashPrefs.isFirstLogin.not()) {
                hasStartLogin = false
                startLoginLibrary(LoginAction.AUTO_LOGIN)
            }
        }
    }

    private fun getHasRedirectIntent(intent: Intent): Boolean {
        return getRedirectIntent(intent) != null
    }

    private fun getRedirectIntent(intent: Intent): Intent? {
        // The `as? Intent` cast turns a missing extra or a non-Intent parcelable into null.
        return intent.getParcelableExtra<Parcelable>(EXTRA_REDIRECT_INTENT) as? Intent
    }

    private fun setRedirectIntent(intent: Intent, redirectIntent: Intent) {
        // Mutates the passed intent in place; the caller follows with setIntent so that later
        // reads of the activity's intent see the redirect.
        intent.putExtra(EXTRA_REDIRECT_INTENT, redirectIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaced before handleIntent so the login result callback, which reads `intent`, uses
        // this newest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        // dispose, unlike the clear in handleIntent, leaves the container unusable, which is fine
        // once the activity is gone.
        disposables.dispose()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent?) {
        // Drops any lookup still pending for an earlier intent so only the latest intent reaches
        // continueLogin.
        disposables.clear()
        if (intent == null) {
            finish()
        } else if (getHasRedirectIntent(intent)) {
            continueLogin(intent)
        } else {
            // The named arguments select the imported two-argument getRedirectIntent, not the
            // private one-argument helper. doAfterTerminate runs continueLogin after the source
            // terminates, whether or not it emitted a redirect, and an emitted one is stored
            // first.
            getRedirectIntent(context = this, intent = intent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    continueLogin(intent)
                }.subscribeBy {
                    setRedirectIntent(intent, it)
                    setIntent(intent)
                }.addTo(disposables)
        }
    }

    private fun continueLogin(intent: Intent) {
        // check task stack is root
        if (!isTaskRoot) {
            // Started into an existing task: with no redirect there is nothing to add, so this
            // screen just closes.
            if (!getHasRedirectIntent(intent)) {
                finish()
                return
            }
            // check want to up or redirect open
            val am = ContextCompat.getSystemService(this, ActivityManager::class.java)
            val thisActivityName = MainActivity::class.qualifiedName.orEmpty()
            // On API 23+ only the first app task is checked; older versions scan up to 10 running
            // tasks. For example, if that task's base is MainActivity, config and login are
            // skipped and the redirect goes straight to MainActivity.
            val needSkip =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am?.appTasks?.firstOrNull()?.taskInfo?.baseActivity?.className == thisActivityName
                } else {
                    @Suppress("DEPRECATION")
                    am?.getRunningTasks(10)?.any { it.baseActivity?.className == thisActivityName }
                        ?: false
                }
            if (needSkip) {
                startMainActivity(carryoverIntent = getRedirectIntent(intent))
                return
            }
        }
        // Config is fetched only when a connection is present; otherwise the only way out is the
        // dialog that finishes.
        if (ConnectionDetector(applicationContext).isConnectingToInternet()) {
            getConfig()
        } else {
            showNoInternetDialog()
        }
    }

    private fun showNoInternetDialog() {
        // Not cancelable, and both the button and any dismissal finish the activity.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("網路無連線")
            .setMessage("目前您尚未連上網路，\n請先確認網路連線，歡迎再次使用！")
            .setOnDismissListener { finish() }
            .setPositiveButton("確定") { _, _ -> finish() }
            .show()
    }

    private fun getConfig() {
        // The debug path skips the remote status checks. On the Firebase path any failure falls
        // back to the mobile service, and the Throwable itself is not used.
        if (debugSetting.isEnabled) {
            getConfigFromDebugSetting()
        } else {
            getConfigFromFirebase {
                getConfigFromCMoney()
            }
        }
    }

    private fun getConfigFromDebugSetting() {
        // Both values come from the same getServerUrl call.
        val vipServerUrl = debugSetting.getServerUrl()
        val apiServerUrl = debugSetting.getServerUrl()
        setServerDomain(apiServerUrl, vipServerUrl)
        handleAppCanUse()
    }

    private fun getConfigFromFirebase(onFailure: (Throwable) -> Unit) {
        val firebaseRemoteConfig = RemoteConfigImpl(this, FirebaseRemoteConfig.getInstance())
        val configSetting = RemoteConfigSettingImpl(appId = 39)
        // Bound to lifecycleScope, so the update is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val result = firebaseRemoteConfig.updateAppConfig(remoteConfigSetting = configSetting)
            val error = result.exceptionOrNull()
            if (error != null) {
                onFailure(error)
            } else {
                val appConfig = result.getOrThrow().appConfig
                // Domains are stored before the status branch, so they are saved even when the app
                // then shows a maintenance or update dialog.
                setServerDomain(
                    apiServerUrl = appConfig.apiConfig.serverUrl,
                    vipServerUrl = appConfig.apiConfig.vipServerUrl
                )
                val appStatus = appConfig.appStatus
                val announcement = appStatus.announcement
                // An under-review status with a non-blank announcement waits for the user to
                // confirm before continuing. SuggestUpdate and every status not listed go to the
                // update dialog.
                when (appStatus) {
                    is AppStatus.CanUse -> handleAppCanUse()
                    is AppStatus.IsInMaintain -> handleAppMaintaining(announcement)
                    is AppStatus.IsUnderReview -> {
                        if (announcement.isNotBlank()) {
                            AlertDialog.Builder(this@WelcomeActivity)
                                .setMessage(announcement)
                                .setCancelable(false)
                                .setPositiveButton("確定") { _, _ -> handleAppCanUse() }
                                .show()
                        } else {
                            handleAppCanUse()
                        }
                    }

                    is AppStatus.SuggestUpdate -> handleNeedAppUpdate()
                    else -> handleNeedAppUpdate()
                }
            }
        }
    }

    private fun setServerDomain(
        apiServerUrl: String,
        vipServerUrl: String
    ) {
        // Both prefs are written before closeDomainScope runs, and startLoginLibrary later reads
        // serverTemplate as its api host, so this must happen before login starts.
        newFlashPrefs.serverTemplate = apiServerUrl
        newFlashPrefs.vipServerUrl = vipServerUrl
        closeDomainScope()
    }

    private fun getConfigFromCMoney() {
        // 主線程啟動協程
        lifecycleScope.launch(Dispatchers.Main) {
            // 切換到IO線程執行
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // await suspends on the Rx result inside the IO context, and runCatching turns
                    // a thrown error into a failed result instead of a crash.
                    mobileService.getConfig(
                        appId = resources.getInteger(R.integer.app_id),
                        version = "0.3.18"
                    ).await()
                }
            }
            // 回到主線程
            if (result.isSuccess) {
                result.getOrThrow().let { resp ->
                    if (resp.isSuccess) {
                        setServerDomain(apiServerUrl = resp.serverUrl, vipServerUrl = resp.vipServerUrl)
                        // Checks run in order: a response code of 2 shows the update dialog, then
                        // any appStatus other than 1 shows the maintenance dialog. For example, a
                        // code of 0 with appStatus 1 continues to login.
                        when {
                            resp.responseCode == 2 -> {
                                handleNeedAppUpdate()
                            }

                            resp.appStatus != 1 -> {
                                handleAppMaintaining(resp.statusAnnouncement)
                            }

                            else -> handleAppCanUse()
                        }
                    } else {
                        // A response with isSuccess false and a failed request both end in the
                        // same exception dialog.
                        showUnHandleExceptionDialog()
                    }
                }
            } else {
                result.exceptionOrNull()?.let {
                    withContext(Dispatchers.Main) {
                        showUnHandleExceptionDialog()
                    }
                }
            }
        }
    }

    private fun handleAppCanUse() {
        // A first login opens the login library with DEFAULT; a returning user gets AUTO_LOGIN.
        if (newFlashPrefs.isFirstLogin) {
            initWelcomeLayout()
        } else {
            startLoginLibrary(LoginAction.AUTO_LOGIN)
        }
    }

    private fun handleAppMaintaining(message: String?) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("確定") { _, _ -> finish() }
            .show()
    }

    private fun handleNeedAppUpdate() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("請上網更新App版本")
            .setPositiveButton("結束") { _, _ -> openPlayStore("com.privovio.newsflash") }
            .show()
    }

    private fun showUnHandleExceptionDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("系統線路維護中，造成不便敬請見諒。")
            .setNegativeButton("結束") { _, _ -> finish() }
            .show()
    }

    private fun initWelcomeLayout() {
        startLoginLibrary(LoginAction.DEFAULT)
    }

    private fun startLoginLibrary(loginAction: LoginAction) {
        // Once set, later calls do nothing until the login result resets it, so the login screen
        // is launched at most once at a time.
        if (hasStartLogin) {
            // 已經啟動
        } else {
            val loginLib = LoginLibrarySharedPreferenceManager.getInstance(this)
            // groupId and apiHost depend on the resource and on setServerDomain having run;
            // account and password come from the login library's stored values.
            val backportSupport = IntentBuilder.BackportSupport(
                groupId = resources.getInteger(R.integer.app_id),
                apiHost = newFlashPrefs.serverTemplate,
                appAAuthorization = newFlashPrefs.pushToken,
                bAAuthorization = backend2Setting.getIdentityToken().memberGuid,
                account = loginLib.getUserAccount(),
                password = loginLib.getUserPassword()
            )
            val dealLoginSuccess = NewsFlashLoginSuccessImpl()
            val intent = IntentBuilder(
                context = this,
                backportSupport = backportSupport,
                dealLoginSuccess = dealLoginSuccess
            ).setLoginAction(loginAction).let {
                // FlavorBehavior receives the builder before build and returns the builder that is
                // actually built.
                FlavorBehavior.getLoginLibraryStyle(it)
            }.build()
            hasStartLogin = true
            // 使用 launch 啟動 activity
            loginResultLauncher.launch(intent)
        }
    }

    private fun startMainActivity(carryoverIntent: Intent?) {
        // Finishing right after the start keeps this screen out of the back stack.
        startActivity(MainActivity.createIntent(context = this, initialIntent = carryoverIntent))
        finish()
    }
}
