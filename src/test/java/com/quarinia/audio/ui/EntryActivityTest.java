/*
 * Boots the manifest's application under Robolectric and checks where EntryActivity sends the
 * user. New users go to WelcomeActivity. Users with paired headphones and an initialised database
 * go to DashboardActivity. Paired users without an initialised database are sent there only once
 * the database flag is written. setUp initialises WorkManager through androidx.startup and
 * installs a new LiveSharedPreferences bound to this test's application, so preference writes
 * reach the activity under test. routeFromEntry creates the activity, drains the main looper and
 * returns the next started intent.
 */
package com.quarinia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import androidx.startup.InitializationProvider;
import androidx.startup.StartupException;

import com.quarinia.audio.AppHelper;
import com.quarinia.audio.MySoundApplication;
import com.quarinia.audio.SharedPreferenceKey;
import com.quarinia.audio.common.SingletonHolder;
import com.quarinia.audio.ui.dashboard.DashboardActivity;
import com.quarinia.audio.ui.onboarding.WelcomeActivity;
import com.quarinia.audio.util.SharedPreferenceAccessor;
import com.quarinia.audio.util.livepreferences.LiveSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's application, then EntryActivity routing the user. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    static {
        // The application binds HeadsetService in onCreate; Robolectric then binds the real one.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private Application app;

    @Before
    public void setUp() {
        // No @Config replaces the application, so this is the manifest's MySoundApplication.
        app = RuntimeEnvironment.getApplication();
        // As Android does at start: androidx.startup's provider initialises WorkManager.
        try {
            // The authority must match the provider declared in the manifest. A second
            // initialisation in the same JVM throws StartupException.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.quarinia.audio.androidx-startup");
        } catch (StartupException alreadyInitialized) {
            // WorkManager is process wide; an earlier test in this JVM has set it up.
        }
        // LiveSharedPreferences is a process-wide singleton; Android makes it once per process, each test has a new app.
        try {
            // The private constructor takes an Object array.
            Constructor<LiveSharedPreferences> fresh = LiveSharedPreferences.class.getDeclaredConstructor(Object[].class);
            fresh.setAccessible(true);
            Field instance = SingletonHolder.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The cast to Object makes the array the single argument to newInstance rather than
            // its argument list. Setting the holder's instance field on the companion replaces the
            // cached singleton.
            instance.set(LiveSharedPreferences.Companion, fresh.newInstance((Object) new Object[] {app}));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test instead of leaving the old singleton in place.
            throw new AssertionError(e);
        }
    }

    private Intent routeFromEntry() {
        // setup drives the activity to resumed. Idling runs its posted work. The returned intent
        // is null if nothing was started.
        Robolectric.buildActivity(EntryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void applicationStartsThroughMySoundApplication() {
        assertTrue(app instanceof MySoundApplication);
        assertEquals(app, AppHelper.Companion.getContext());
    }

    @Test
    public void newUserIsSentToWelcome() {
        Intent next = routeFromEntry();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningUserWithInitialisedDatabaseIsSentToDashboard() {
        // Both flags are set before EntryActivity starts, so it can route at once.
        SharedPreferenceAccessor.setHeadphonesPaired(app);
        SharedPreferenceAccessor.setNewUIDBInitialized(app);
        Intent next = routeFromEntry();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningUserWaitsForTheDatabaseBeforeTheDashboard() {
        SharedPreferenceAccessor.setHeadphonesPaired(app);
        // With the database flag unset, nothing has been started yet.
        assertNull(routeFromEntry());

        // The flag is written directly under its key name and committed synchronously. Idling then
        // lets the waiting activity see it and start the dashboard.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(SharedPreferenceKey.NEWUI_DB_INITIALIZED.name(), true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}
