/*
 * Drives the medium home-screen widget under Robolectric. Each test places one widget, then either
 * sends it a battery status or opens a connected headset session, and reads back the views that
 * the shadow widget manager holds. widgetView idles the main looper before every read, because the
 * provider's updates arrive as posted work. The preset test follows one path: a tap, the captured
 * service intent, the service started by hand, and then waits on the shared dashboard until the
 * tile order and the headset's EQ have both changed.
 */
package com.quarinia.audio.controller.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.peq.session.BandSet;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.support.ConnectedDashboard;
import com.quarinia.bluetooth.AudioDeviceBatteryDetails;
import com.quarinia.standin.headset.AirohaHeadset;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget shows the battery levels that the device layer reports, and the preset
 * tiles, a tap on which installs the preset.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetWidgetProviderTest {
    static {
        // Set in a static initializer so that the property is in place before Robolectric builds
        // the test application for the first test.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private Application app;
    /**
     * Shadow of the platform widget manager; every read of the widget's views goes through it with
     * widgetId.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Id that createWidget hands out; it ties this test's widget to the provider and layout given
     * below.
     */
    private int widgetId;

    @Before
    public void addWidget() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = widgets.createWidget(MediumHeadsetWidgetProvider.class, R.layout.view_group_app_widget);
        // Delivers the enable broadcast straight to a fresh provider instance through onReceive,
        // as the platform would when the first widget of this kind is placed.
        new MediumHeadsetWidgetProvider().onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, MediumHeadsetWidgetProvider.class));
        // The widget's first full update, with its preset tiles, comes from a background load.
        ConnectedDashboard.INSTANCE.waitFor("the widget's first full update", () ->
                ((ViewGroup) widgetView().findViewById(R.id.widget_presets_linear_layout)).getChildCount() > 0);
    }

    private View widgetView() {
        // Runs the updates posted so far before the views are read back, so that every read shows
        // the latest applied state.
        shadowOf(Looper.getMainLooper()).idle();
        return widgets.getViewFor(widgetId);
    }

    @Test
    public void singleBatteryLevelIsShown() {
        // A details object with one level is the single-battery case, so the provider must format
        // 76 as "76%" and hide the dual layout.
        HeadsetWidgetProvider.Companion.sendBatteryStatus(app, new AudioDeviceBatteryDetails(76));

        View view = widgetView();
        assertEquals("76%", ((TextView) view.findViewById(R.id.headset_batteryLevel)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_single_battery_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.widget_dual_battery_layout).getVisibility());
    }

    @Test
    public void budLevelsAreShownSideBySideAndAMissingBudIsHidden() {
        // Two arguments give the left and right levels; the null right level is the missing bud,
        // so its layout goes GONE while the left side shows "40%".
        HeadsetWidgetProvider.Companion.sendBatteryStatus(app, new AudioDeviceBatteryDetails(40, null));

        View view = widgetView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_dual_battery_layout).getVisibility());
        assertEquals("40%", ((TextView) view.findViewById(R.id.tv_left_battery_level)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.right_bud_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.widget_single_battery_layout).getVisibility());
    }

    @Test
    public void presetTilesShowAndATapInstallsThePreset() {
        AirohaHeadset headset = new AirohaHeadset();
        // Opens a session for the headset object on the shared dashboard; the tiles get their
        // click handlers only once that session is up.
        ConnectedDashboard.INSTANCE.open("C0:28:8D:A0:70:04", "Bolt", headset);
        ViewGroup tiles = widgetView().findViewById(R.id.widget_presets_linear_layout);
        // Waits for a second tile that has a click listener, because the first tile holds the
        // installed preset; tapping tile 1 must move its name to the front.
        ConnectedDashboard.INSTANCE.waitFor("a tile of a preset to install", () -> tiles.getChildCount() > 1
                && tiles.getChildAt(1).findViewById(R.id.widget_preset_image).hasOnClickListeners());
        String name = ((TextView) tiles.getChildAt(1).findViewById(R.id.widget_preset_name)).getText().toString();

        // Cleared so that the next started service read below is the one the tap starts, not one
        // left over from setup.
        shadowOf(app).clearStartedServices();
        tiles.getChildAt(1).findViewById(R.id.widget_preset_image).performClick();
        // Under Robolectric the tap only records the service start, so the test builds
        // WidgetSelectPresetService with that intent and calls startCommand itself.
        Intent select = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WidgetSelectPresetService.class, select).create().startCommand(0, 1);
        // Installed, the preset moves to the first tile, and the headset holds its EQ.
        ConnectedDashboard.INSTANCE.waitFor("the preset to be installed", () -> name.equals(((TextView) widgetView()
                .findViewById(R.id.widget_presets_linear_layout).findViewById(R.id.widget_preset_name)).getText().toString()));
        // headset.eq is split into its first element and the rest, the two parts BandSet takes; a
        // first-band gain other than 0 shows that a non-flat preset reached the device.
        ConnectedDashboard.INSTANCE.waitFor("its EQ on the headset", () -> headset.eq.length > 0
                && new BandSet(headset.eq[0], Arrays.copyOfRange(headset.eq, 1, headset.eq.length)).getBands()[0].getGain() != 0);
        // Closes the session so the shared dashboard holds no open device for the tests that
        // follow.
        ConnectedDashboard.INSTANCE.close();
    }
}
