/*
 * Runs find my buds end to end. Location permissions are granted and
 * ShadowFusedLocationProviderClient gets a last location, then a headset object is connected
 * through ConnectedDashboard. The test opens the settings screen from the dashboard card and
 * switches tracking on, which starts the map screen, then broadcasts an ACL disconnect for the
 * same ADDRESS. It waits until the dashboard shows disconnected and the map's bottom sheet lists
 * one entry. It then selects that entry and follows the directions action to a view Intent whose
 * destination matches the phone's fix. Screens are built from the Intents their predecessors
 * recorded.
 */
package com.quarinia.audio.ui.fmb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.DashboardActivity;
import com.quarinia.audio.ui.support.ConnectedDashboard;
import com.quarinia.standin.headset.AirohaHeadset;
import com.quarinia.standin.location.ShadowFusedLocationProviderClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Find my buds from the dashboard's card: turned on in its settings, the app tracks the connected
 * buds' location (the phone's fix, from the fused location stand-in); once they switch off, the map
 * screen lists where they were, stored in the database, and opens directions to it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindMyBudsTest {
    static {
        // The static initializer sets the system property once, when the class is loaded, before
        // any of its tests run.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private static final String ADDRESS = "C0:28:8D:A0:70:03";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks that the captured Intent targets the expected class before building it. It then
     * drains the main looper so that work posted during setup has run.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theMapShowsWhereTheBudsWereWhenTheySwitchedOff() throws Exception {
        // Fine and background location are both granted before any screen exists.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Location phone = new Location("fused");
        phone.setLatitude(52.3702);
        phone.setLongitude(4.8952);
        phone.setTime(System.currentTimeMillis());
        // This fix, set as the fused client's last location, is the one that later appears as the
        // directions destination.
        ShadowFusedLocationProviderClient.setLastLocation(phone);
        AirohaHeadset headset = new AirohaHeadset();
        headset.name = "Bolt";
        DashboardActivity dashboard = (DashboardActivity) ConnectedDashboard.INSTANCE.open(ADDRESS, "Bolt", headset);
        // The card is clicked only after the view model reports the buds connected.
        ConnectedDashboard.INSTANCE.waitFor("the buds to connect", () -> dashboard.getDashboardViewModel().isDeviceConnected());

        dashboard.findViewById(R.id.find_my_bud_layout).findViewById(R.id.card_view).performClick();
        FindMyBudSettingsActivity settings = open(FindMyBudSettingsActivity.class, shadowOf(dashboard).getNextStartedActivity());
        ((CompoundButton) settings.findViewById(R.id.find_my_bud_switch)).setChecked(true);
        FindMyBudActivity map = open(FindMyBudActivity.class, shadowOf(settings).getNextStartedActivity());

        // The buds switch off: Android reports that their link to the phone dropped.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)));
        // The disconnect names a remote device with the same ADDRESS as the connection. The
        // dashboard's status text changing to disconnected is the sign that the app handled it.
        TextView status = dashboard.findViewById(R.id.bud_connection_status);
        ConnectedDashboard.INSTANCE.waitFor("the dashboard to show the buds disconnected",
                () -> app.getString(R.string.disconnected).equals(status.getText().toString()));

        View sheetOfTheBuds = map.findViewById(R.id.secondary_bottom_sheet);
        RecyclerView list = sheetOfTheBuds.findViewById(R.id.bud_list);
        // One child in the list means one stored location. It appears asynchronously, so the count
        // is polled.
        ConnectedDashboard.INSTANCE.waitFor("the stored location", () -> list.getChildCount() == 1);
        assertEquals("Bolt", ((TextView) sheetOfTheBuds.findViewById(R.id.buds_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.bud_root_layout).performClick();
        sheetOfTheBuds.findViewById(R.id.direction_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the action sheet is found by its fragment tag, and its dialog holds the
        // view whose click starts the maps Intent.
        DialogFragment sheet = (DialogFragment) map.getSupportFragmentManager()
                .findFragmentByTag("BudActionBottomSheetDialogFragment");
        View openMaps = sheet.getDialog().findViewById(R.id.bud_selection_action);
        openMaps.performClick();
        Intent directions = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination query parameter is the fix's latitude and longitude joined by a comma.
        // So the stored location is the phone's position at the time the buds dropped.
        assertEquals("52.3702,4.8952", directions.getData().getQueryParameter("destination"));
    }
}
