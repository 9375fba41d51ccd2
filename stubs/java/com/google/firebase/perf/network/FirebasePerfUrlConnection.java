// Stand-in for the performance monitoring service (Firebase Performance), which can't be had
// here: connections are handed back uninstrumented, so requests run as they would without it.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
