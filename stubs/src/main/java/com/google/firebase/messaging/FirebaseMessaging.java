// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the real one needs an
// initialized FirebaseApp and registers with Google's servers as soon as it starts, which this host
// cannot reach. There is no push service here, so no registration token can be had: getToken() fails
// with SERVICE_NOT_AVAILABLE. Messages reach the app through FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
