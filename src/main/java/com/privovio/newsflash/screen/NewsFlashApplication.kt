/*
 * Sets up the whole process once at startup. onCreate stores the application as a static instance,
 * turns on the analytics SDKs and starts Koin with the module list at the end of the file. It then
 * reads Koin-provided objects to set up the network globals, the shared backend Setting and
 * logging. Koin must start before GlobalInstance.init and the Setting lookup, since both resolve
 * from it. A login listener sends each login event to both Flurry and Firebase, and the
 * notification switch status and the messaging token are logged last.
 */
package com.privovio.newsflash.screen

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.application_user_behavior.di.analyticsModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.realtimeaftermarket.di.realtimeAfterMarketServiceModule
import com.privovio.backend2.tickdata.di.tickDataServiceModule
import com.privovio.backend2.userbehavior.di.userBehaviorServiceModule
import com.privovio.crypto.di.CryptoHelper
import com.privovio.cunstomgroup.di.customGroupBaseModule
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.loginlibrary.di.loginSharedPreferencesModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.di.loginServiceModule
import com.privovio.loginlibrary.di.memberProfileCacheModule
import com.privovio.loginlibrary.di.visitBindRepositoryModule
import com.privovio.loginlibrary.di.visitBindViewModelModule
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.log.LoginEventListener
import com.privovio.loginlibrary.module.variable.event.chinese.LoginChineseEvent
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.mobilebackend.GlobalInstance
import com.privovio.mobilebackend.JsonParser
import com.privovio.newsflash.R
import com.privovio.newsflash.di.additionalInformationModule
import com.privovio.newsflash.di.appCustomGroupModule
import com.privovio.newsflash.di.domainLifecycleModule
import com.privovio.newsflash.di.forumOceanServiceModule
import com.privovio.newsflash.di.newsFlashCoreModule
import com.privovio.newsflash.di.repositoryModule
import com.privovio.newsflash.di.useCaseModule
import com.privovio.newsflash.di.viewModelModule
import com.privovio.newsflash.firebase.FirebaseEvent
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.flavor.FlavorBehavior
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kChartModule
import com.privovio.newsflash.utils.isEnabledSettingNotification
import com.privovio.purchase.di.purchaseUseCaseModule
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.billing.di.billingServiceModule
import com.privovio.backend2.clientconfiguration.di.clientConfigurationModule
import com.privovio.backend2.crm.di.crmServiceModule
import com.privovio.backend2.notification2.di.notification2ServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule

/**
 * Application controller
 */
@OptIn(KoinInternalApi::class)
class NewsFlashApplication : Application() {

    /**
     * Gives static access to the running application. Reading instance before onCreate has
     * assigned it throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: NewsFlashApplication
            private set

        /**
         * The property getter already compiles to getInstance on the JVM, so this function is
         * renamed to requireInstance to avoid a signature clash. Kotlin callers still call
         * getInstance().
         */
        @JvmName("requireInstance")
        fun getInstance() = instance
    }

    /**
     * Holds the subscription for the dynamic-link lookup started by the login listener. It is
     * disposed before a new lookup replaces it, and again once that lookup finishes.
     */
    private var disposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        // WorkManager (analytics uploads) is normally started by androidx.startup's provider before
        // this runs; a host that creates no providers first (Robolectric) needs it started here.
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)

        // Assigned early in onCreate, so the later steps and any code they trigger can read
        // instance.
        instance = this

        // Analytics collection is switched on explicitly on every start.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(
            true
        )
        FlavorBehavior.setApplication(this)
        AppEventsLogger.activateApp(this)

        // Register AEAD for encryption.
        CryptoHelper.registerAead()

        // Koin is started here once per process, because startKoin throws if a global Koin is
        // already running. Every lookup below in onCreate depends on it.
        startKoin {
            androidContext(this@NewsFlashApplication)
            modules(koinModules)
        }

        // Passes the Koin-provided OkHttpClient and JsonParser to GlobalInstance, so code outside
        // Koin uses the same client and parser.
        GlobalInstance.init(
            getKoinScope().get<OkHttpClient>(),
            getKoinScope().get<JsonParser>()
        )

        // Ignore errors reported to the global Rx error handler
        RxJavaPlugins.setErrorHandler {}

        // Sets up the log recorder with recording switched off. The app id comes from the same
        // integer resource used for Setting and AnalyticsAgent.
        LogDataRecorder.initialization(this) {
            enable = false
            appId = resources.getInteger(R.integer.app_id)
            platform = Platform.Android
        }

        // The backend Setting is taken from the root scope by the BACKEND2_SETTING qualifier with
        // no parameters. It is then filled in place with version, app id, client id and platform.
        val setting = KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<Setting>(
            qualifier = BACKEND2_SETTING,
            parameters = null
        )
        setting.apply {
            // Version name and code are written as literals here, so a change of release version
            // must also be made in these two lines.
            appVersion = "0.3.18"
            appVersionCode = 39
            appId = resources.getInteger(R.integer.app_id)
            clientId =  getString(R.string.app_client_id)
            platform = com.privovio.backend2.base.model.setting.Platform.Android
        }

        // AnalyticsAgent uses its own Platform type, separate from the logging and backend
        // Platform types, which is why each one is named in full.
        AnalyticsAgent.initialization(this) {
            platform = com.privovio.domain_user_behavior.data.information.Platform.Android
            appId = resources.getInteger(R.integer.app_id)
        }

        // Each login callback is sent to both Flurry and Firebase. onLogEvent also passes the
        // event on to logDownloadByShareLink.
        LoginHelper.registerEventListener(object : LoginEventListener {

            private var isByDeepLink = false

            init {
                disposable?.dispose()
                // Tasks.await blocks the calling thread, so subscribeOn(Schedulers.io()) keeps the
                // dynamic-link lookup off the main thread. Any earlier subscription is disposed
                // first so only one is held, and the empty subscriber ignores the result.
                disposable = Maybe.fromCallable {
                    Tasks.await(
                        Firebase.dynamicLinks
                            .getDynamicLink(Intent())
                    )
                }
                    .cache()
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        disposable?.dispose()
                    }
                    .subscribe {

                    }
            }

            override fun onLogChinese(event: LoginChineseEvent) {
                FlurryEvent.Login(event).logEvent()
                FirebaseEvent.Login(event).logEvent()
            }

            override fun onLogEvent(event: LoginEvent) {
                FlurryEvent.Login(event).logEvent()
                FirebaseEvent.Login(event).logEvent()
                logDownloadByShareLink(event)
            }

            private fun logDownloadByShareLink(event: LoginEvent) {
            }

        })
        // Log 通知開關狀況
        FlurryEvent.Notification.Status(isEnabledSettingNotification(this)).logEvent()
        // The messaging token request finishes asynchronously. The token is only written to the
        // debug log, and a failure is logged without its exception.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token: String? = task.result
                Log.d("FirebaseToken", "Success token: $token")
            } else {
                Log.d("FirebaseToken", "Failed")
            }
        }
    }
}

/**
 * The modules startKoin loads.
 */
internal val koinModules = listOf(
    newsFlashCoreModule,
    viewModelModule,
    domainLifecycleModule,
    realtimeAfterMarketServiceModule,
    additionalInformationModule,
    useCaseModule,
    oceanServiceModule,
    kChartModule,
    tickDataServiceModule,
    mobileOceanServiceModule,
    billingServiceModule,
    clientConfigurationModule,
    crmServiceModule,
    repositoryModule,
    notification2ServiceModule,
    forumOceanServiceModule,
    memberProfileCacheModule,
    backendBaseModule,
    identityProviderServiceModule,
    cellphoneServiceModule,
    commonServiceModule,
    notificationServiceModule,
    authorizationServiceModule,
    loginModule,
    loginServiceModule,
    visitBindRepositoryModule,
    visitBindViewModelModule,
    loginSharedPreferencesModule,
    newsFlashCoreModule,
    profileServiceModule,
    customGroupBaseModule,
    appCustomGroupModule,
    customGroup2ServiceModule,
    billingServiceModule,
    purchaseUseCaseModule,
    userBehaviorServiceModule,
    analyticsModule,
)
