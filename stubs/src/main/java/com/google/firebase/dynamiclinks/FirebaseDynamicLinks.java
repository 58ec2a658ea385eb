// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): the real one needs an
// initialized FirebaseApp, Google Play services and Google's link service. Here a dynamic link is the
// long form <domainUriPrefix>/?link=<deep link>: getDynamicLink reads the deep link from such a link in
// the intent's data, and building a short link gives that long form (there is no shortening service).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    protected FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    /** The deep link the intent's dynamic link carries; the result is null when there is none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = null;
        if (data != null && data.isHierarchical()) link = data.getQueryParameter("link");
        return Tasks.forResult(link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
