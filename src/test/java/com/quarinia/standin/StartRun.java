/*
 * Boots the app once under Robolectric and prints what it shows. The user kind comes from a system
 * property that Start sets. A returning user gets a paired AirohaHeadset with A2DP connected and
 * two preference flags stored. Then EntryActivity runs, and the screen it starts is built from its
 * intent. The run prints the screen's visible texts, whether a service is bound, the connection
 * state and the widget's battery text. A home-screen widget is added first for both kinds of user,
 * and the main looper is idled after each step so that posted work runs.
 */
package com.quarinia.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.quarinia.audio.R;
import com.quarinia.audio.controller.appwidget.MediumHeadsetWidgetProvider;
import com.quarinia.audio.repos.DeviceRepository;
import com.quarinia.audio.ui.EntryActivity;
import com.quarinia.audio.util.SharedPreferenceAccessor;
import com.quarinia.bluetooth.ShadowHeadsetDevice;
import com.quarinia.standin.headset.AirohaHeadset;
import com.quarinia.standin.headset.Headset;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The app's start under Robolectric (run by {@link Start}, not a test): Robolectric creates the
 * manifest's application, MySoundApplication, and runs its onCreate; then the launcher activity,
 * EntryActivity, routes the user, and the screen it opens is shown and described. A returning user
 * has a paired headset, served by the headset stand-in, and an initialised database; the app's
 * HeadsetService then runs and a home-screen widget shows the headset's battery.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /**
     * Read in start(); when it is unset, as when the class is run on its own, the new-user path
     * runs.
     */
    static final String USER_PROPERTY = "quarinia.start.user";
    static final String NEW_USER = "new";
    static final String RETURNING_USER = "returning";
    // An address in the Bolt production range: the app tells the model from it.
    private static final String HEADSET_ADDRESS = "C0:28:8D:A0:70:01";
    private static final String HEADSET_NAME = "Bolt";
    /**
     * Upper bound on the wait for the widget's battery text.
     */
    private static final long WAIT_MILLIS = 10_000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers as it starts the app; Robolectric
        // leaves that to the host. androidx.startup's provider initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.quarinia.audio.androidx-startup");
        System.out.println("Application: " + app.getClass().getName() + " started (onCreate done)");
        boolean returning = RETURNING_USER.equals(System.getProperty(USER_PROPERTY, NEW_USER));
        System.out.println("User: " + (returning ? "returning, with a paired headset" : "new"));

        // The widget goes on the home screen before pairing and before any activity starts, so it
        // exists when the app first publishes the headset's state.
        int widgetId = addHomeScreenWidget(app);
        Headset headset = null;
        if (returning) {
            headset = new AirohaHeadset();
            // 76 is the level the widget line at the end prints beside the widget's text.
            headset.battery = 76;
            BluetoothDevice device = ShadowHeadsetDevice.pair(HEADSET_ADDRESS, HEADSET_NAME, headset);
            connectAudio(device);
            // Both flags are stored before EntryActivity runs, since it routes by the stored
            // state.
            SharedPreferenceAccessor.setHeadphonesPaired(app);
            SharedPreferenceAccessor.setNewUIDBInitialized(app);
        }

        // setup takes the activity through create, start and resume; idling then runs any work it
        // posted to the main looper.
        Robolectric.buildActivity(EntryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The first activity EntryActivity started is taken as the screen it routed to.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("EntryActivity opened no screen");
        }
        String screenName = next.getComponent().getClassName();
        System.out.println("Landed on: " + screenName);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass =
                (Class<? extends Activity>) Class.forName(screenName);
        // Built with the same intent, so the screen gets whatever extras EntryActivity put in it.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A returning user's headset connects on its own (the dashboard's auto-connect); the
        // screen is described once the widget shows its battery.
        String battery = headset == null ? null : waitForWidgetText(app, widgetId, R.id.headset_batteryLevel);
        System.out.println("It shows:");
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }

        // Any service connection the app holds counts as bound here.
        boolean bound = shadowOf(app).getBoundServiceConnections().size() > 0;
        System.out.println("HeadsetService: " + (bound ? "bound and running" : "not bound")
                + ", headset connected: " + (DeviceRepository.Companion.getInstance(app).isDeviceConnected() ? "yes" : "no"));

        if (headset != null) {
            // An empty string means the wait ended without any battery text.
            System.out.println("Widget: " + (battery.isEmpty()
                    ? "no battery shown"
                    : "battery " + battery + " of " + HEADSET_NAME + " (stand-in reports " + headset.battery + "%)"));
        }
    }

    /** Bluetooth is on and the headset plays the phone's audio (A2DP), as when it is switched on. */
    private static void connectAudio(BluetoothDevice device) {
        // Bluetooth is enabled, then proxies are registered on the shadow adapter. A
        // getProfileProxy call for A2DP then gets a proxy holding the device as connected, and a
        // call for HEADSET gets an empty proxy.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));
    }

    /** Adds a medium headset widget to the home screen, as a user would. */
    private static int addHomeScreenWidget(Application app) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The shadow builds the widget's view from this layout; waitForWidgetText later finds
        // views in it by id.
        int id = widgets.createWidget(MediumHeadsetWidgetProvider.class, R.layout.view_group_app_widget);
        // The system tells a provider that its first widget was added.
        new MediumHeadsetWidgetProvider().onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, MediumHeadsetWidgetProvider.class));
        return id;
    }

    /**
     * Every 50 ms until WAIT_MILLIS has passed, this idles the main looper and looks for non-empty
     * text in the widget's view. Any text found is kept, but the loop ends early only once the
     * single-battery layout is also visible. A timeout therefore returns the last text seen, or an
     * empty string if none appeared.
     */
    private static String waitForWidgetText(Application app, int widgetId, int viewId) throws InterruptedException {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        String text = "";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(widgetId);
            TextView battery = view == null ? null : view.findViewById(viewId);
            if (battery != null && battery.getText().length() > 0) {
                text = battery.getText().toString();
                View layout = view.findViewById(R.id.widget_single_battery_layout);
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    break;
                }
            }
            Thread.sleep(50);
        }
        return text;
    }

    private static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /**
     * Walks depth first, taking a view's text before its children's. A view that is not VISIBLE is
     * skipped together with its whole subtree, so texts inside hidden groups never appear.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trimmed, with line breaks made into spaces, so each text prints on one line.
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
