package com.quarinia.audio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu;
import com.quarinia.bluetooth.ShadowHeadsetDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dashboard, settings menu, More settings, Name your buds: the headset takes the new name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHeadsetDevice.class)
public class RenameBudsTest {

    @Test
    public void renamesTheBudsFromTheDashboard() {
        ConnectedDashboard home = new ConnectedDashboard();
        ConnectedDashboard.tap(home.dashboard.findViewById(R.id.dashboard_settings), SettingsMenu.MORE_SETTING);
        MoreSettingsActivity settings = ConnectedDashboard.next(MoreSettingsActivity.class);
        ConnectedDashboard.tap(settings.findViewById(R.id.more_settings_menu), SettingsMenu.NAME_YOUR_BUD);

        ConnectedDashboard.waitFor(() -> settings.findViewById(R.id.bud_name) != null);
        EditText name = settings.findViewById(R.id.bud_name);
        ConnectedDashboard.waitFor(() -> name.isEnabled() && name.getText().toString().equals(home.headset.name));
        name.setText("Trail buds");
        shadowOf(settings).clickMenuItem(R.id.menu_item_save);

        ConnectedDashboard.waitFor(() -> "Trail buds".equals(home.headset.name));
        assertEquals("Trail buds", home.headset.name);
    }
}
