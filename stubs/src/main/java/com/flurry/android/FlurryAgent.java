// Stand-in for Flurry Analytics (com.flurry.android:analytics): the real agent sends its sessions and
// events to Flurry's servers, which this host cannot reach. Here events are written to the log once
// the agent is built, and timed events are kept until they end.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static volatile boolean started = false;
    private static volatile boolean logEnabled = false;
    private static final Set<String> timedEvents = Collections.synchronizedSet(new HashSet<String>());

    private FlurryAgent() {
    }

    public static class Builder {

        private boolean logEnabled = false;

        public Builder() {
        }

        public Builder withLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        /**
         * Ignored here, as are the next two options; in Flurry they report uncaught exceptions,
         * set how long a paused session continues, and set the log level.
         */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        /** Starts the agent for the application under apiKey. */
        public void build(Context context, String apiKey) {
            // apiKey is ignored here; Flurry starts a session for it.
            FlurryAgent.logEnabled = logEnabled;
            FlurryAgent.started = true;
        }
    }

    public static FlurryEventRecordStatus logEvent(String eventId) {
        return record(eventId, null, false);
    }

    public static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters) {
        return record(eventId, parameters, false);
    }

    public static FlurryEventRecordStatus logEvent(String eventId, boolean timed) {
        return record(eventId, null, timed);
    }

    public static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        return record(eventId, parameters, timed);
    }

    public static void endTimedEvent(String eventId) {
        endTimedEvent(eventId, null);
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
        if (timedEvents.remove(eventId) && logEnabled) {
            Log.d(TAG, "endTimedEvent " + eventId + (parameters == null ? "" : " " + parameters));
        }
    }

    private static FlurryEventRecordStatus record(String eventId, Map<String, String> parameters, boolean timed) {
        if (!started) return FlurryEventRecordStatus.kFlurryEventFailed;
        if (timed) timedEvents.add(eventId);
        if (logEnabled) Log.d(TAG, "logEvent " + eventId + (parameters == null ? "" : " " + parameters) + (timed ? " (timed)" : ""));
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }
}
