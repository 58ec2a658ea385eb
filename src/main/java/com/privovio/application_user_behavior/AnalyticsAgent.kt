package com.privovio.application_user_behavior

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.privovio.application_user_behavior.exception.AgentInstallException
import com.privovio.application_user_behavior.model.ApplicationObserver
import com.privovio.data_user_behavior.workermanager.UploadAnalyticsFactory
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.information.ClientInformation
import com.privovio.domain_user_behavior.data.information.Platform
import com.privovio.domain_user_behavior.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.CreateEventUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The analytics agent to collect [Event].
 *
 * @property context [Context] instance.
 * @property platform the platform at which this agent runs.
 * @property appId the app id to identify where the data gather from.
 */
class AnalyticsAgent private constructor(
    private val context: Context,
    private val platform: Platform,
    private val appId: Int
) : KoinComponent {

    // Handles failures of the agent's coroutines
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
    }
    private var clientInformation = ClientInformation.EMPTY
    /**
     * createScope reads exceptionHandler, so that property must stay declared above this one;
     * property initializers run in source order, and moving it below would pass an uninitialized
     * handler into the scope.
     */
    private var coroutineScope: CoroutineScope = createScope()

    /**
     * These are resolved lazily through Koin on first use in init, so Koin must be started before
     * initialization.
     */
    @Suppress("RemoveExplicitTypeArguments")
    private val createClientInformationUseCase: CreateClientInformationUseCase by inject<CreateClientInformationUseCase>()
    private val createEventUseCase: CreateEventUseCase by inject<CreateEventUseCase>()

    private val timeEventMap = ConcurrentHashMap<String, Event>()

    /**
     * Creates the agent from the [Builder].
     *
     * @param builder the [AnalyticsAgent.Builder] instance.
     */
    private constructor(builder: Builder) : this(builder.context, builder.platform, builder.appId)

    init {
        // Blocks the thread that builds the agent until the use case returns. If the result is a
        // failure, clientInformation stays ClientInformation.EMPTY.
        runBlocking {
            val clientId = UUID.randomUUID().toString()
            val versionCode = getAppVersion(context)
            val osVersion = Build.VERSION.SDK_INT.toString()
            val deviceName = Build.MODEL
            val result = createClientInformationUseCase.invoke(
                id = clientId,
                appId = appId,
                platform = platform,
                versionCode = versionCode,
                osVersion = osVersion,
                deviceName = deviceName
            )
            result.onSuccess {
                clientInformation = it
            }
        }
        //進入SDK後就取消所有上傳的排程
        UploadAnalyticsFactory.cancel(context)
        //註冊監聽app返回前台或背景狀態
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
    }

    /**
     * To create the [CoroutineScope] in which the agent runs its work.
     */
    private fun createScope(): CoroutineScope {
        // A SupervisorJob keeps one failed upload from cancelling the agent's other coroutines.
        val job = SupervisorJob()
        val name = CoroutineName("AnalyticsAgent")
        return CoroutineScope(job + name + Dispatchers.Default + exceptionHandler)
    }

    /**
     * To build the [Event] instance to collect the event log.
     *
     * @param name The event name.
     * @param descriptions The event description.
     */
    fun logEvent(
        name: String,
        descriptions: Map<String, Any>? = null
    ) {
        coroutineScope.launch {
            // The timestamp is taken when the coroutine runs, not when logEvent was called.
            val currentTimeMillis = System.currentTimeMillis()
            createEventUseCase.invoke(
                name = name,
                descriptions = descriptions,
                time = currentTimeMillis
            )
        }
    }

    @Deprecated(
        message = "isTimed是true時可以代表開始紀錄時間事件和普通事件，但false卻只能代表普通事件，並沒辦法代表結束時間事件，造成一定的困惑。普通事件請使用logEvent(name, descriptions)。時間事件請使用startTimeEvent(name, descriptions)和endTimeEvent(name)。預計在2023/1/31移除",
        replaceWith = ReplaceWith("")
    )
    fun logEvent(
        name: String,
        descriptions: Map<String, Any>? = null,
        isTimed: Boolean = false
    ) {
        if (isTimed) startTimeEvent(name, descriptions) else logEvent(name, descriptions)
    }

    /**
     * To start time event.
     *
     * @param name The event name.
     * @param descriptions The event description.
     */
    fun startTimeEvent(
        name: String,
        descriptions: Map<String, Any>? = null
    ) {
        // Runs synchronously, so the start time is the moment of the call. Starting the same name
        // again replaces the earlier start.
        timeEventMap[name] = Event(
            name = name,
            descriptions = descriptions,
            time = System.currentTimeMillis()
        )
    }

    /**
     * To end time event.
     *
     * @param name The event name.
     */
    fun endTimeEvent(name: String) {
        // An end without a matching start is dropped. Timed events are keyed by name, so only
        // one can be open per name.
        val targetEvent = timeEventMap.remove(name) ?: return
        coroutineScope.launch {
            val currentTimeMillis = System.currentTimeMillis()
            val timeDifference = currentTimeMillis - targetEvent.time
            // Clamps a negative span to zero when the clock moves backwards. A start at 1000 and
            // an end at 1500 give 500; an end at 900 gives 0.
            val duration = timeDifference.coerceAtLeast(0)
            createEventUseCase.invoke(
                name = targetEvent.name,
                descriptions = targetEvent.descriptions,
                time = targetEvent.time,
                duration = duration
            )
            // The entry was already removed when the end was called.
        }
    }

    /**
     * To get the app version name from the [PackageManager].
     *
     * @param context [Context] instance.
     */
    private fun getAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: DEFAULT_APP_VERSION
    } catch (exception: PackageManager.NameNotFoundException) {
        DEFAULT_APP_VERSION
    }

    /**
     * The [AnalyticsAgent] builder.
     *
     * @property context [Context] instance.
     */
    class Builder(val context: Context) {
        var platform: Platform = Platform.Android
        /**
         * Stays -1 unless the builder block sets it.
         */
        var appId: Int = -1

        /**
         * To build the [AnalyticsAgent] instance.
         */
        fun build(): AnalyticsAgent {
            return AnalyticsAgent(this)
        }
    }

    companion object {

        /**
         * The default app version while [PackageManager] couldn't find the version name.
         */
        private const val DEFAULT_APP_VERSION = "0.0.0"

        /**
         * The singleton instance.
         */
        @Volatile
        private var INSTANCE: AnalyticsAgent? = null

        /**
         * To initialize the singleton.
         *
         * @param context [Context] instance.
         * @param block A lambda block to build the [AnalyticsAgent] construction value.
         */
        fun initialization(context: Context, block: Builder.() -> Unit) {
            // Double-checked locking on the @Volatile INSTANCE. Only the first call builds the
            // agent, and later calls ignore their block entirely.
            if (INSTANCE == null) synchronized(this) {
                if (INSTANCE == null) {
                    // The application context is kept instead of the caller's context, so the
                    // singleton never holds an Activity.
                    INSTANCE = Builder(context.applicationContext).apply(block).build()
                }
            }
        }

        /**
         * Returns the singleton instance.
         *
         * @throws AgentInstallException if the singleton [INSTANCE] hasn't be initialized.
         */
        fun getInstance(): AnalyticsAgent {
            // Throws until initialization has completed once.
            return INSTANCE ?: throw AgentInstallException()
        }
    }
}
