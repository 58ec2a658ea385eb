/*
 * Forwards the user to WelcomeActivity and then finishes itself, so it works only as a
 * pass-through screen. When it is launched through createIntentFromNotification, it reads the
 * notification extras lazily and queues a clicked-count log worker. It also logs a Flurry receive
 * event and the notification type's click event, then forwards the packed redirect intent. On any
 * other launch, it resolves a target intent from its own launch intent in the background and
 * forwards that, or null if none is found. All subscriptions share one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.privovio.newsflash.fcm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.privovio.newsflash.deeplink.DeepLinkUtils
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.screen.WelcomeActivity
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Activity for redirect purpose
 */
class RedirectActivity : AppCompatActivity() {

    /**
     * createIntentFromNotification writes these extra keys and the lazy properties read them back,
     * so both sides must use the same constants. ARG_NOTIFICATION is not a key but the marker
     * value stored under ARG_REDIRECT_FROM.
     */
    companion object {
        private const val ARG_IS_SYSTEM = "argIsSystem"
        private const val ARG_LOG_PARAMETER = "argLogParameter"
        private const val ARG_NOTIFICATION = "notification"
        private const val ARG_NOTIFICATION_TYPE = "argNotificationType"
        private const val ARG_REDIRECT_FROM = "argRedirectFrom"

        /**
         * Helper function for create intent
         *
         * @param notificationType notification type, see [NotificationType]
         * @param redirectIntent it's intent from [NotificationFactory.getTargetIntent]
         * @param logParameter used for clicked notification log
         */
        fun createIntentFromNotification(
            context: Context,
            notificationType: NotificationType,
            redirectIntent: Intent?,
            logParameter: NotificationLogParameter,
            isSystem: String?
        ): Intent {
            return Intent(context, RedirectActivity::class.java).apply {
                putExtra(ARG_NOTIFICATION_TYPE, notificationType)
                putExtra(ARG_REDIRECT_INTENT, redirectIntent)
                // Storing this marker is what makes isFromNotification true when the activity
                // starts.
                putExtra(ARG_REDIRECT_FROM, ARG_NOTIFICATION)
                putExtra(ARG_LOG_PARAMETER, logParameter)
                putExtra(ARG_IS_SYSTEM, isSystem)
            }
        }
    }

    /**
     * This is null when the extra is absent, and onCreate then skips the worker and Flurry logging
     * but still redirects.
     */
    private val logParameter by lazy {
        intent.getParcelableExtra<NotificationLogParameter>(ARG_LOG_PARAMETER)
    }
    private val redirectIntent by lazy {
        intent.getParcelableExtra<Intent>(ARG_REDIRECT_INTENT)
    }
    /**
     * A missing parcel, or one that is not a NotificationType, falls back to General, so
     * logClickEvent always has a receiver.
     */
    private val notificationType by lazy {
        intent.getParcelableExtra<Parcelable>(ARG_NOTIFICATION_TYPE) as? NotificationType
            ?: NotificationType.General()
    }
    /**
     * Only an exact match with the marker counts; any launch without it takes the asynchronous
     * branch in onCreate.
     */
    private val isFromNotification by lazy {
        val redirectFrom = intent.getStringExtra(ARG_REDIRECT_FROM)
        redirectFrom == ARG_NOTIFICATION
    }
    /**
     * If the extra is absent or was stored as null, this defaults to the string "true".
     */
    private val isSystem by lazy {
        intent.getStringExtra(ARG_IS_SYSTEM) ?: "true"
    }
    private val disposables by lazy {
        CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isFromNotification) {
            //Log clicked worker
            logParameter?.let { parameter ->
                PushNotificationLogWorkerFactory.enqueueClickedCount(
                    context = this@RedirectActivity,
                    sn = parameter.sn,
                    analyticsId = parameter.analyticsId,
                    title = parameter.title,
                    message = parameter.message
                )

                FlurryEvent.Notification.Receive(
                    isSystem = isSystem,
                    title = parameter.title
                ).logEvent()
            }

            // This runs whether or not logParameter was present.
            notificationType.logClickEvent()
            redirectIntent(redirectIntent)
        } else {
            // The lookup runs on the io scheduler and the result comes back on the main thread,
            // because redirectIntent starts an activity. An error and an empty completion both
            // forward a null target, so the user still reaches WelcomeActivity.
            getRedirectIntent(this, intent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { redirectIntent(null) },
                    onComplete = { redirectIntent(null) },
                    onSuccess = { redirectIntent(it) }
                ).addTo(disposables)

            // The dynamic link result is discarded here; the subscription is kept only so that
            // onDestroy can cancel it.
            DeepLinkUtils.getDynamicLink(this, intent)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = { })
                .addTo(disposables)
        }
    }

    override fun onDestroy() {
        // If the activity is destroyed before getRedirectIntent delivers, the pending callback is
        // cancelled and no forward happens.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Redirect to target intent
     *
     * @param targetIntent target passed on to [WelcomeActivity], may be null
     */
    private fun redirectIntent(targetIntent: Intent?) {
        // Passing 0, 0 to overridePendingTransition turns off the transition animation, so this
        // screen never visibly appears. Calling finish removes it from the back stack, so Back
        // does not return to it.
        startActivity(WelcomeActivity.createIntent(this, targetIntent))
        overridePendingTransition(0, 0)
        finish()
    }
}
