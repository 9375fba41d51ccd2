/*
 * Walks onboarding from EntryActivity, with the Bluetooth adapter, audio profile proxies, location
 * permission and GPS provider prepared in setUp. The tests act as Android's Bluetooth stack by
 * hand: they set a device's bond state and broadcast found, discovery finished, bond and adapter
 * state events. Between steps they poll with waitFor, because the app reacts on other threads and
 * through the main looper. Each screen is built from the Intent its predecessor recorded, after
 * checking that Intent's target. The pairing test then runs the tour page by page and checks the
 * dashboard and the stored headphones row. The others cover a scan for another model, cancel,
 * Bluetooth off, and help after two empty scans.
 */
package com.quarinia.audio.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.startup.StartupException;
import androidx.viewpager2.widget.ViewPager2;

import com.quarinia.audio.R;
import com.quarinia.audio.database.MySoundDB;
import com.quarinia.audio.database.tables.Headphones;
import com.quarinia.audio.ui.EntryActivity;
import com.quarinia.audio.ui.common.BlueToothPermissionFragment;
import com.quarinia.audio.ui.dashboard.DashboardActivity;
import com.quarinia.audio.ui.onboarding.scan.BudSelectorActivity;
import com.quarinia.audio.ui.onboarding.scan.ScanAndConnectActivity;
import com.quarinia.audio.ui.support.ConnectedDashboard;
import com.quarinia.bluetooth.ShadowHeadsetDevice;
import com.quarinia.bluetooth.pair.BluetoothPairManager;
import com.quarinia.bluetooth.peripheral.DeviceType;
import com.quarinia.standin.headset.AirohaHeadset;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user from the launcher: welcome, connect, the scan finds the headset stand-in and the app
 * bonds and connects it, pairing success, the feature tour, then the dashboard with its name and
 * battery; or the scan finds nothing and the error offers help, where each model shows its own
 * pairing steps; cancel and Bluetooth off stop the scan. Android's Bluetooth stack only reports the
 * scan results and the bond.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserPairingTest {
    static {
        // Set when the class is loaded, before any of its tests run.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default adapter is the same one the app sees. Enabling it, setting proxies or replacing
     * bonded devices here changes what the app finds.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Polls every 20 ms for up to 20 seconds and drains the main looper each round so that posted
     * callbacks run. The condition is tested first, so one that already holds returns at once. A
     * timeout fails with the name of the awaited step.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The app counts as waiting for a bond while any registered receiver's class name starts with
     * BluetoothPairManager's name. The prefix also matches its nested and anonymous classes, whose
     * names begin with the outer name and a $.
     */
    private boolean appIsWaitingForTheBond() {
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver.getClass().getName().startsWith(BluetoothPairManager.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void setUp() {
        try {
            // This runs the androidx startup initializers. A StartupException on a later test
            // means they already ran in this process, and the catch treats that as success.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.quarinia.audio.androidx-startup");
        } catch (StartupException alreadyInitialized) {
            // WorkManager is process wide.
        }
        shadowOf(adapter).setEnabled(true);
        offerAudioProfiles();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Besides the fine location permission, the location manager reports the GPS provider
        // enabled for every test.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** No headset plays the phone's audio. The app closes the proxies it asks for after each look. */
    private void offerAudioProfiles() {
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp.class));
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));
    }

    /** From the launcher to the scan screen, as a new user gets there: welcome, then connect. */
    private ScanAndConnectActivity openTheScanFromTheLauncher() throws InterruptedException {
        // EntryActivity's next screen is taken from the application's record of started activities
        // and built as WelcomeActivity, without a check of its target.
        Robolectric.buildActivity(EntryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        welcome.get().findViewById(R.id.connect_buds).performClick();
        ScanAndConnectActivity scan = open(ScanAndConnectActivity.class, shadowOf(welcome.get()).getNextStartedActivity());
        // Covered by the scan screen, as on a phone.
        welcome.pause().stop();
        // The scan screen counts as ready once the adapter reports discovery.
        waitFor("the scan", adapter::isDiscovering);
        return scan;
    }

    @Test
    public void newUserPairsTheBudsAndReachesTheDashboard() throws Exception {
        AirohaHeadset headset = new AirohaHeadset();
        headset.name = "Bolt";
        headset.battery = 64;
        headset.color = new byte[]{'B', 'K'}; // a black Bolt
        // The headset in range, not yet bonded to this phone (an address in the Bolt range).
        BluetoothDevice buds = ShadowHeadsetDevice.pair("C0:28:8D:A0:70:02", "Bolt", headset);
        ShadowBluetoothDevice budsShadow = shadowOf(buds);
        // The device is classic and unbonded, its createBond is reported as accepted, and the
        // adapter's bonded set is emptied. So the app sees no earlier pairing.
        budsShadow.setBondState(BluetoothDevice.BOND_NONE);
        budsShadow.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        budsShadow.setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>());

        ScanAndConnectActivity scan = openTheScanFromTheLauncher();
        // Found comes before discovery finished, the way a scan that saw one device and then ended
        // is reported.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // The bond state changes only after the app has registered its pair receiver. A broadcast
        // sent earlier would reach no receiver that cares about it.
        waitFor("the bond request", this::appIsWaitingForTheBond);
        budsShadow.setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, buds)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        // Pairing success is recognised by the continue view existing at all, since findViewById
        // returns null until it is in the layout.
        waitFor("pairing success", () -> scan.findViewById(R.id.continue_action) != null);

        scan.findViewById(R.id.continue_action).performClick();
        OnBoardingBudsActivity tour = open(OnBoardingBudsActivity.class, shadowOf(scan).getNextStartedActivity());
        // The next button gets its listener only when the pages are ready, so clicks wait until
        // then.
        waitFor("the tour pages", () -> tour.findViewById(R.id.next).hasOnClickListeners());
        ViewPager2 pages = tour.findViewById(R.id.onboarding_buds_pager);
        Intent next;
        // The loop clicks next until the tour records a started activity. Before each click, the
        // visible page must show at least one text and no empty text view; that page is found by
        // the ViewPager2 fragment tag, f followed by the current index.
        while ((next = shadowOf(tour).getNextStartedActivity()) == null) {
            assertTrue(shownTexts(tour.getSupportFragmentManager().findFragmentByTag("f" + pages.getCurrentItem()).requireView()) > 0);
            tour.findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The Intent that ended the loop must target DashboardActivity.
        DashboardActivity dashboard = open(DashboardActivity.class, next);

        TextView name = dashboard.findViewById(R.id.device_name);
        waitFor("the name on the dashboard", () -> "Bolt".contentEquals(name.getText()));
        TextView battery = dashboard.findViewById(R.id.corded_bud_battery_percentage);
        waitFor("the battery on the dashboard", () -> battery.getText().toString().contains("64"));
        assertTrue(dashboard.getDashboardViewModel().isDeviceConnected());
        List<Headphones> stored = new ArrayList<>();
        // The read runs on its own thread, which the test joins, so stored is filled before the
        // assertions.
        Thread read = new Thread(() -> stored.addAll(MySoundDB.Companion.getInstance(app).headphonesDao().getAllHeadphones()));
        read.start();
        read.join();
        // Only index 0 is checked, so the newly paired device must be the first stored row.
        assertEquals(buds.getAddress(), stored.get(0).getAddress());
        assertEquals(DeviceType.BOLT, stored.get(0).getDeviceType());
    }

    @Test
    public void aScanForAnotherModelLeavesTheBudsUnpaired() throws Exception {
        BluetoothDevice buds = ShadowHeadsetDevice.pair("C0:28:8D:A0:70:02", "Bolt", new AirohaHeadset());
        shadowOf(buds).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(buds).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(buds).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        Bundle arguments = new Bundle();
        // The arguments ask the scan screen for DeviceType.X4, a different model from the device
        // that will be found.
        arguments.putSerializable(ScanAndConnectActivity.BUD_TYPE, DeviceType.X4);
        open(ScanAndConnectActivity.class, new Intent(app, ScanAndConnectActivity.class)
                .putExtra(ScanAndConnectActivity.ARGUMENTS, arguments));
        waitFor("the scan", adapter::isDiscovering);

        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        waitFor("the connect error", () -> ShadowDialog.getLatestDialog() != null);
        // After the error, no pair receiver may be registered, because the found device was not
        // taken for bonding.
        assertFalse(appIsWaitingForTheBond());
    }

    @Test
    public void cancelStopsTheScanAndClosesTheScreen() throws Exception {
        ScanAndConnectActivity scan = openTheScanFromTheLauncher();
        scan.findViewById(R.id.cancel).performClick();
        // The assertions follow the click with no looper idling, so cancel must stop discovery and
        // finish the screen at once.
        assertFalse(adapter.isDiscovering());
        assertTrue(scan.isFinishing());
        // 100 is the result code this screen must set on cancel.
        assertEquals(100, shadowOf(scan).getResultCode());
    }

    @Test
    public void bluetoothOffStopsTheScanAndAsksToTurnItOn() throws Exception {
        ScanAndConnectActivity scan = openTheScanFromTheLauncher();
        // The shadow adapter is disabled before the broadcast, so its state agrees with the
        // STATE_OFF the app receives.
        shadowOf(adapter).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.isDiscovering());
        // The screen stays open and adds the fragment tagged BlueToothPermissionFragment.TAG.
        assertFalse(scan.isFinishing());
        assertNotNull(scan.getSupportFragmentManager().findFragmentByTag(BlueToothPermissionFragment.TAG));
    }

    /** The number of texts this view shows; each text view it shows has a text. */
    private static int shownTexts(View view) {
        // A view that is not visible counts zero, together with its children. A TextView counts
        // once and must hold text, including subclasses such as buttons. A ViewGroup adds up its
        // children, and any other view counts zero.
        if (view.getVisibility() != View.VISIBLE) return 0;
        if (view instanceof TextView) {
            assertTrue(view.toString(), ((TextView) view).length() > 0);
            return 1;
        }
        int count = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownTexts(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** Picks the model in this row of the help screen's list: its detail shows only its own instructions. */
    private static void assertTheModelShowsOnlyItsInstructions(Activity help, int row, int instructions, int art) {
        RecyclerView models = help.findViewById(R.id.bud_selector_list);
        ConnectedDashboard.INSTANCE.row(models, row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen model shows exactly one of the three instruction groups, and the other two
        // must be GONE, not just INVISIBLE.
        for (int id : new int[]{R.id.vista_instruction, R.id.tarah_instruction, R.id.runxt_instruction}) {
            assertEquals(id == instructions ? View.VISIBLE : View.GONE, help.findViewById(id).getVisibility());
        }
        ImageView image = help.findViewById(art);
        // isShown needs the image and every ancestor to be visible. The drawable check shows that
        // art was actually set.
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());
        // Back leaves the detail, and the looper is drained so the model list is showing again for
        // the next call.
        help.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScanThatFindsNoBudsOffersHelpAfterARetry() throws Exception {
        openTheScanFromTheLauncher();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        waitFor("the connect error", () -> ShadowDialog.getLatestDialog() != null);
        Dialog error = ShadowDialog.getLatestDialog();
        // After the first empty scan, the help button exists but is INVISIBLE.
        assertEquals(View.INVISIBLE, error.findViewById(R.id.get_help_btn).getVisibility());

        // The app closed the proxies it used in the first scan, so new ones are offered before the
        // retry scans again.
        offerAudioProfiles();
        error.findViewById(R.id.retry_connect_action).performClick();
        waitFor("the second scan", adapter::isDiscovering);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // The second error is a new Dialog, told apart from the first by identity, because
        // getLatestDialog keeps returning the first until another is shown.
        waitFor("the second connect error", () -> ShadowDialog.getLatestDialog() != error);
        ShadowDialog.getLatestDialog().findViewById(R.id.get_help_btn).performClick();

        // The help screen's Intent is recorded on the application, not on the scan activity, and
        // must target BudSelectorActivity.
        Activity help = open(BudSelectorActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, help.findViewById(R.id.cant_find_title_group).getVisibility());
        // The Kilian 2 is the first model, the Bolt the sixth.
        assertTheModelShowsOnlyItsInstructions(help, 0, R.id.vista_instruction, R.id.vista_onboarding_image_one);
        // The row numbers assume the model order of the help screen's list. Each model is checked
        // against its own instruction group and image.
        assertTheModelShowsOnlyItsInstructions(help, 5, R.id.tarah_instruction, R.id.tarah_onboarding_image);
    }
}
