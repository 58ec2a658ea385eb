/*
 * Turns an incoming intent into the screen it should open. getDynamicLink resolves a Firebase
 * Dynamic Link to its deep link Uri, then getTargetIntentFromDeepLink reads the page parameter,
 * picks a DeepLinkPage and lets it build the intent.
 */
package com.privovio.newsflash.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Maybe

class DeepLinkUtils private constructor() {
    companion object {
        fun getDynamicLink(
            context: Context,
            intent: Intent
        ): Maybe<Intent> {
            FirebaseAnalytics.getInstance(context)
            // The callable runs only on subscription and blocks in Tasks.await, so subscribe off
            // the main thread; a null result completes the Maybe empty, and a failed task arrives
            // as onError.
            return Maybe.fromCallable<Intent> {
                val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                val pendingDynamicLinkData = Tasks.await(dynamicLink)
                // No pending link, or one without a Uri, yields null here and so an empty Maybe.
                val data = pendingDynamicLinkData?.link
                getTargetIntentFromDeepLink(context, data)
            }
        }

        fun getDeepLinkPage(deepLink: Uri): DeepLinkPage? {
            return deepLink.getQueryParameter("page")?.let {
                try {
                    DeepLinkPage.getDeepLinkPageByTag(it)
                } catch (exception: IllegalArgumentException) {
                    null
                }
            }
        }

        /**
         * Determine target intent according to deep link.
         *
         * @param deepLink Uri of deep link.
         *
         * @return Target intent.
         */
        fun getTargetIntentFromDeepLink(
            context: Context,
            deepLink: Uri?
        ): Intent? {
            if (deepLink == null) {
                return null
            }
            // A missing page parameter becomes the empty string, which matches no tag and gives
            // null.
            val deepLinkParser = DeepLinkPage.getDeepLinkPageByTag(
                deepLink.getQueryParameter("page") ?: ""
            )
            return deepLinkParser?.getTargetIntent(context, deepLink)
        }
    }
}
