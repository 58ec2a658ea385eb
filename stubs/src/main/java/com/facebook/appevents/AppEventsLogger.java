// Stand-in for Facebook's app-events logger (com.facebook.android:facebook-core): the real one needs the
// Facebook SDK initialised with an app id and reports app activations to Facebook's servers, which this
// host cannot reach. Activation is written to the log.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
