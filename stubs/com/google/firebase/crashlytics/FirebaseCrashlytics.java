/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is served only
 * from Google's own repository, out of reach here, and has no server to send to. It keeps each
 * recorded exception on this device: written to the log, with its stack trace, under the tag
 * "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
