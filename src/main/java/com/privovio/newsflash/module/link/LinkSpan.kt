/*
 * A URLSpan that, when clicked, opens its URL in WebViewActivity, started from the clicked view's
 * context.
 */
package com.privovio.newsflash.module.link

import android.text.style.URLSpan
import android.view.View
import com.privovio.newsflash.screen.webview.WebViewActivity

class LinkSpan(url: String) : URLSpan(url) {
    override fun onClick(view: View) {
        val context = view.context
        context.startActivity(WebViewActivity.createIntent(context, url, false))
    }
}
