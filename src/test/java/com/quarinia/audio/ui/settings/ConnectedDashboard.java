package com.quarinia.audio.ui.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.repos.DeviceRepository;
import com.quarinia.audio.ui.dashboard.DashboardActivity;
import com.quarinia.audio.ui.views.SettingsViewGroup;
import com.quarinia.audio.util.SharedPreferenceAccessor;
import com.quarinia.bluetooth.ShadowHeadsetDevice;
import com.quarinia.standin.headset.AirohaHeadset;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/**
 * A returning user's dashboard with a Bolt on the Airoha headset stand-in connected, as the start
 * command sets it up (StartRun), and the steps a user takes from it.
 */
public final class ConnectedDashboard {
    private static final String ADDRESS = "C0:28:8D:A0:70:01";

    /**
     * One headset for the whole run: the app's repositories and HeadsetService are process-wide
     * singletons that stay connected to it from one test to the next.
     */
    private static final AirohaHeadset HEADSET = new AirohaHeadset();

    static {
        HEADSET.name = "Bolt";
    }

    public final AirohaHeadset headset = HEADSET;
    public final DashboardActivity dashboard;

    public ConnectedDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = ShadowHeadsetDevice.pair(ADDRESS, "Bolt", headset);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));
        SharedPreferenceAccessor.setHeadphonesPaired(app);
        SharedPreferenceAccessor.setNewUIDBInitialized(app);
        // The buds start switched off, so that the dashboard connects them (the device layer keeps an
        // earlier test's connection).
        DeviceRepository devices = DeviceRepository.Companion.getInstance(app);
        if (devices.isDeviceConnected()) {
            devices.disconnect(device);
            waitFor(() -> !devices.isDeviceConnected());
        }
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(devices::isDeviceConnected);
    }

    /** Runs the main looper until the condition holds (the app's own threads work meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen the app last started, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps an item of a settings menu (SettingsViewGroup) on screen. */
    public static void tap(View screen, SettingsViewGroup.SettingsMenu which) {
        waitFor(() -> find(screen, which) != null);
        find(screen, which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View screen, SettingsViewGroup.SettingsMenu which) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        SettingsViewGroup.SettingsItemAdapter adapter = (SettingsViewGroup.SettingsItemAdapter) list.getAdapter();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            if (position >= 0 && adapter.getSettingMenus().getItems().get(position).getItemType() == which.ordinal()
                    && row.isEnabled()) {
                return row;
            }
        }
        return null;
    }
}
