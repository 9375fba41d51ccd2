/*
 * Shows ConnectedDashboard used from Java. An AirohaHeadset object starts with a name, and the
 * name entry of More settings is opened for it. The test waits for the name field to show that
 * name, enters a new one and saves from the menu. It then polls until the headset object holds the
 * new name.
 */
package com.quarinia.audio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.support.ConnectedDashboard;
import com.quarinia.audio.ui.views.SettingsViewGroup.SettingsMenu;
import com.quarinia.standin.headset.AirohaHeadset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dashboard, settings menu, More settings, Name your buds: the headset takes the new name. */
@RunWith(RobolectricTestRunner.class)
public class RenameBudsTest {

    @Test
    public void renamesTheBudsFromTheDashboard() {
        AirohaHeadset headset = new AirohaHeadset();
        headset.name = "Bolt";
        // A Kotlin object is reached from Java through its INSTANCE field.
        ConnectedDashboard home = ConnectedDashboard.INSTANCE;
        MoreSettingsActivity settings = home.moreSettings("C0:28:8D:A0:70:01", "Bolt", headset, SettingsMenu.NAME_YOUR_BUD);

        // The field is fetched only after this wait, so the lambda below can hold it as an
        // effectively final local.
        home.waitFor("the name field", () -> settings.findViewById(R.id.bud_name) != null);
        EditText name = settings.findViewById(R.id.bud_name);
        // Enabled, and showing the headset's current name, means the screen has read the name from
        // the headset before it is changed.
        home.waitFor("the buds' name", () -> name.isEnabled() && name.getText().toString().equals("Bolt"));
        name.setText("Trail buds");
        shadowOf(settings).clickMenuItem(R.id.menu_item_save);

        // The constant comes first in equals, so a null name on the headset only keeps the poll
        // going.
        home.waitFor("the new name on the buds", () -> "Trail buds".equals(headset.name));
        assertEquals("Trail buds", headset.name);
    }
}
