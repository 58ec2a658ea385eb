// Stand-in for Facebook's App Links helper (com.facebook.android:facebook-core, which cannot be used
// here; see AppEventsLogger): the App Link data an intent was opened with, carried in its
// "al_applink_data" extra.
package com.facebook.bolts;

import android.content.Intent;
import android.os.Bundle;

public final class AppLinks {

    public static final String KEY_NAME_APPLINK_DATA = "al_applink_data";

    private AppLinks() {
    }

    /** The App Link data of the intent, or null when it was not opened from an App Link. */
    public static Bundle getAppLinkData(Intent intent) {
        return intent == null ? null : intent.getBundleExtra(KEY_NAME_APPLINK_DATA);
    }
}
