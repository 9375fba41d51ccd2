/*
 * Runs StartRun once under JUnitCore, with a BackendStandIn and the system properties the run
 * needs. It prints any failure traces and exits with 0 on success and 1 on failure. An unknown
 * user argument gives exit code 2 before anything starts.
 */
package com.quarinia.standin;

import com.quarinia.standin.backend.BackendStandIn;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start (README): runs the backend stand-in on 127.0.0.1, then boots the app under
 * Robolectric as Android would (the manifest's MySoundApplication, then the launcher activity
 * EntryActivity, see {@link StartRun}) and prints which screen it lands on and what that screen
 * shows. The argument picks the user: "new" (default) or "returning" (a paired headset, served by
 * the headset stand-in, and an initialised database).
 */
public final class Start {

    private Start() {}

    public static void main(String[] args) throws Exception {
        String user = args.length > 0 ? args[0] : StartRun.NEW_USER;
        if (!StartRun.NEW_USER.equals(user) && !StartRun.RETURNING_USER.equals(user)) {
            System.err.println("usage: Start [" + StartRun.NEW_USER + "|" + StartRun.RETURNING_USER + "]");
            System.exit(2);
        }
        // The backend starts before the run, because its URL reaches the app through a system
        // property set next.
        BackendStandIn backend = new BackendStandIn(0);
        backend.start();
        int exitCode;
        try {
            // Properties are set before JUnitCore runs, so Robolectric and the app read them
            // during that run.
            System.setProperty("quarinia.backend.url", backend.baseUrl());
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
            // Robolectric then binds and starts the app's own services as Android does.
            System.setProperty("robolectric.bindRealServices", "true");
            System.setProperty(StartRun.USER_PROPERTY, user);
            System.out.println("Backend stand-in: " + backend.baseUrl());
            Result result = new JUnitCore().run(StartRun.class);
            for (Failure failure : result.getFailures()) {
                System.out.println("Start failed: " + failure.getTrace());
            }
            exitCode = result.wasSuccessful() ? 0 : 1;
        } finally {
            backend.stop();
        }
        System.exit(exitCode);
    }
}
