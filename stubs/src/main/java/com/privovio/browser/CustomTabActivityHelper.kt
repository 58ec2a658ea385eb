// Stand-in for the maker's browser library (com.privovio.browser): opens a link in a Custom Tab, or hands it to a
// fallback when no browser offers Custom Tabs.
package com.privovio.browser

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabActivityHelper {

    /** Opens a link when no Custom Tabs browser is there. */
    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }

    fun openCustomTab(
        activity: Activity,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        fallback: CustomTabFallback?
    ) {
        val packageName = CustomTabsHelper.getPackageNameToUse(activity)
        if (packageName == null) {
            fallback?.openUri(activity, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }
}
