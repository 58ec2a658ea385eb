package com.privovio.newsflash.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.privovio.newsflash.deeplink.DeepLinkUtils
import com.privovio.newsflash.screen.webview.WebViewActivity
import java.net.URLEncoder

fun String.urlEncode(): String {
    // Uses form encoding, so spaces become "+" rather than "%20".
    return URLEncoder.encode(this, "UTF-8")
}

/**
 * Start the deep link target of this string, or [WebViewActivity] when no deep link target matches.
 */
fun String.startDeepLinkOrWebViewActivity(context: Context) {
    context.startActivity(getDeepLinkOrWebViewActivityIntent(context))
}

fun String.getDeepLinkOrWebViewActivityIntent(context: Context): Intent {
    val uri = Uri.parse(this)
    // A matching deep link wins. Otherwise the unparsed string is loaded in WebViewActivity.
    return DeepLinkUtils.getTargetIntentFromDeepLink(context, uri) ?: WebViewActivity.createIntent(
        context,
        this,
        false
    )
}
