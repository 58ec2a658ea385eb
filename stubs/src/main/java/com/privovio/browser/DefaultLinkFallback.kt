// Stand-in for the maker's browser library (com.privovio.browser): opens the link in any app that views it.
package com.privovio.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri

class DefaultLinkFallback : CustomTabActivityHelper.CustomTabFallback {
    /** Throws ActivityNotFoundException when no app can view [uri]. */
    override fun openUri(activity: Activity, uri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
