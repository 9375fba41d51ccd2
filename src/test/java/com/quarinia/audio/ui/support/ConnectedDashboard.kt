/*
 * Starts tests from a dashboard whose paired headset is already connected. open pairs the headset
 * at an address, enables the Bluetooth adapter, and gives it an A2DP proxy reporting that device
 * connected plus an empty headset proxy. It then sets the paired and database preference flags and
 * builds DashboardActivity. moreSettings, tap and openFromMenu walk settings menus. next builds
 * whatever activity the app started last, and waitFor and row let tests poll asynchronous screens.
 * open keeps the device in a field that close later disconnects, so a test that opens the
 * dashboard should close it afterwards.
 */
package com.quarinia.audio.ui.support

import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.settings.MoreSettingsActivity
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.ShadowHeadsetDevice
import com.quarinia.standin.headset.Headset
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/**
 * For tests that start where a returning user starts: the dashboard, with a paired headset stand-in
 * that plays the phone's audio, so that the dashboard connects to it on its own.
 */
object ConnectedDashboard {

    /**
     * Polls for up to 20 s. Each round advances the main looper by 20 ms of its clock and then
     * sleeps 10 ms of real time for background threads. The condition is checked once more at the
     * end, so a timeout fails with the description.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** The row at this adapter position, once the list has laid it out. */
    fun row(list: RecyclerView, position: Int): View? {
        // A row's layout may fill the list's height, so the list is scrolled to it first.
        list.scrollToPosition(position)
        // The list is measured and laid out at a fixed 1080 × 1920, so it has rows even when
        // nothing else has sized it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Null while the adapter has no holder there, which callers handle by polling.
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * The device open last paired, read by close; null until open runs.
     */
    private var device: BluetoothDevice? = null

    /** Opens the dashboard, which connects on its own to the headset served at this address. */
    fun open(address: String, name: String, headset: Headset): Activity {
        val app = TestBackend.setUp()
        val device = ShadowHeadsetDevice.pair(address, name, headset).also { this.device = it }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        // The A2DP proxy reports the device as connected, which is what the dashboard finds.
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        // The headset profile also gets a proxy, one that holds no devices.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset::class.java))
        // The two preference flags are set before the dashboard is built.
        SharedPreferenceAccessor.setHeadphonesPaired(app)
        SharedPreferenceAccessor.setNewUIDBInitialized(app)
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    /** Opens the dashboard, waits for the headset to connect, and opens this entry of More settings. */
    fun moreSettings(address: String, name: String, headset: Headset, entry: SettingsViewGroup.SettingsMenu): MoreSettingsActivity {
        // The cast fails if the dashboard is built as any other activity.
        val dashboard = open(address, name, headset) as DashboardActivity
        waitFor("the buds to connect") { dashboard.dashboardViewModel.isDeviceConnected() }
        // The More settings entry's started intent is what builds MoreSettingsActivity.
        val settings = Robolectric.buildActivity(MoreSettingsActivity::class.java,
            openFromMenu(dashboard, R.id.dashboard_settings, SettingsViewGroup.SettingsMenu.MORE_SETTING)).setup().get()
        tap(settings, R.id.more_settings_menu, entry)
        return settings
    }

    /**
     * Switches the headset off. The app's services are process-wide and would otherwise stay
     * connected to it in the tests that follow.
     */
    fun close() {
        // TestBackend.setUp supplies the application the repository is fetched with.
        val repository = DeviceRepository.getInstance(TestBackend.setUp())
        // Does nothing when no device was paired.
        device?.let { repository.disconnect(it) }
        waitFor("the headset to disconnect") { !repository.isDeviceConnectingOrConnected() }
    }

    /** Taps the enabled entry of a settings menu, once it shows. */
    fun tap(screen: Activity, menuId: Int, entry: SettingsViewGroup.SettingsMenu) {
        val list = screen.findViewById<SettingsViewGroup>(menuId).findViewById<RecyclerView>(R.id.rv_content)
        // Position of the first item of this type that is enabled; −1 while the adapter or its
        // items are missing.
        val position = { (list.adapter as SettingsViewGroup.SettingsItemAdapter?)?.settingMenus?.items
            ?.indexOfFirst { it.itemType == entry.ordinal && it.enabled } ?: -1 }
        waitFor("the menu entry $entry") { position() >= 0 }
        // row() lays the list out, so the entry has a view to click.
        row(list, position())!!.performClick()
        // Runs the click's posted work, which starts any screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the enabled entry of a settings menu, once it shows, and returns the screen it starts. */
    fun openFromMenu(screen: Activity, menuId: Int, entry: SettingsViewGroup.SettingsMenu): Intent {
        tap(screen, menuId, entry)
        // Takes the next intent this activity started from its shadow, so a second call returns a
        // later one.
        return shadowOf(screen).nextStartedActivity
    }

    /** Opens the screen the app last started, as Android would. */
    fun <T : Activity> next(expected: Class<T>): T {
        // Read from the application's shadow, so a start from any activity counts; the intent is
        // taken and cannot be read twice.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // A null intent fails here rather than while the activity is being built.
        assertEquals(expected.name, intent?.component?.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }
}
