package com.privovio.newsflash.fcm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import com.privovio.newsflash.deeplink.DeepLinkUtils
import com.privovio.newsflash.flurry.FlurryEvent
import com.facebook.bolts.AppLinks

import io.reactivex.Maybe

/**
 * Get redirect intent from [Intent]
 * case1, [intent] has [ARG_REDIRECT_INTENT]
 * case2, [intent] data is deep link
 * case3, [intent] from firebase notification
 * case4, [intent] from facebook app link
 * case5, [intent] from firebase dynamic link
 *
 * @param context from caller
 * @param intent from caller
 */
fun getRedirectIntent(context: Context, intent: Intent): Maybe<Intent> {
    return getIntentFromIntent(context, intent)
        .switchIfEmpty(DeepLinkUtils.getDynamicLink(context, intent))
        .cast(Intent::class.java)
}


/**
 * Get intent from [Intent]
 * case1, [intent] has [ARG_REDIRECT_INTENT]
 * case2, [intent] data is deep link
 * case3, [intent] from firebase notification
 * case4, [intent] from facebook app link
 */
private fun getIntentFromIntent(context: Context, intent: Intent): Maybe<Intent> {
    return Maybe.fromCallable<Intent> { getRedirectIntentInIntent(intent) }
        .switchIfEmpty(Maybe.fromCallable<Intent> {
            DeepLinkUtils.getTargetIntentFromDeepLink(context, intent.data)
        })
        .switchIfEmpty(Maybe.fromCallable<Intent> { getFcmNotification(context, intent) })
        .switchIfEmpty(Maybe.fromCallable<Intent> { getFacebookAppLink(context, intent) })
}

/**
 * Get key [ARG_REDIRECT_INTENT] in [Intent]
 */
private fun getRedirectIntentInIntent(intent: Intent): Intent? {
    return intent.getParcelableExtra<Parcelable>(ARG_REDIRECT_INTENT) as? Intent
}

/**
 * Get redirect intent from firebase notification extras
 */
private fun getFcmNotification(context: Context, intent: Intent): Intent? {
    val bundle = intent.extras
    val map = if (bundle != null) bundle.keySet()
        .associateWith { bundle.get(it) as? String ?: "" } else emptyMap()

    val title = map["title"]
    val deeplink = map["deeplink"]
    if (title != null || deeplink != null) {
        val isSystem = map["is_system"] ?: "true"
        FlurryEvent.Notification.Receive(
            title = title ?: "",
            isSystem = isSystem
        ).logEvent()
        return NotificationFactory.create(map).getTargetIntent(context)
    }
    return null
}

/**
 * Get redirect intent from facebook
 */
fun getFacebookAppLink(context: Context, intent: Intent): Intent? {
    val targetUri = getTargetUrlFromInboundIntent(intent)
    return DeepLinkUtils.getTargetIntentFromDeepLink(context, targetUri)
}

/**
 * Get deep link from facebook [Intent]
 */
private fun getTargetUrlFromInboundIntent(intent: Intent): Uri? {
    val appLinkData = AppLinks.getAppLinkData(intent)
    val stringFromBundle = appLinkData?.getString(APP_LINKS_KEY_NAME_TARGET)
    stringFromBundle?.let {
        return Uri.parse(it)
    }
    return null
}

const val ARG_REDIRECT_INTENT = "redirectIntent"

private const val APP_LINKS_KEY_NAME_TARGET = "target_url"
