/*
 * Builds a SettingsViewGroup from a named JSON menu file inside a bare Robolectric activity and
 * drives it with MenuHandler.updateMenu, using different AudioDeviceFunctionality flags and
 * connection states. After each update the helpers read back the adapter's current items to see
 * which entries appear and whether they are enabled. A MenuItem's item type is compared with the
 * ordinal of a SettingsViewGroup.SettingsMenu constant; that is how types and item map list
 * entries to menu constants. Within a test, the same view is updated several times, and each read
 * reflects only the latest call.
 */
package com.quarinia.audio.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.common.MenuHandler;
import com.quarinia.audio.ui.settings.MenuItem;
import com.quarinia.audio.ui.views.SettingsViewGroup;
import com.quarinia.bluetooth.AudioDeviceFunctionality;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The menus the dashboard and bud settings build from their JSON files, per device and state. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * The file name reaches the view only through the settings_file_name attribute of a built
     * AttributeSet, the way it would come from layout XML. bindData is called with null before any
     * update.
     */
    private SettingsViewGroup menu(String file) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.settings_file_name, file).build();
        SettingsViewGroup view = new SettingsViewGroup(activity, attrs);
        view.bindData(null);
        return view;
    }

    /** The items the menu's list currently shows. */
    private List<MenuItem> shown(SettingsViewGroup view) {
        RecyclerView list = view.findViewById(R.id.rv_content);
        // The cast assumes that the list's adapter is a SettingsItemAdapter. The items are fetched
        // again on every call, so each result reflects the most recent updateMenu.
        return ((SettingsViewGroup.SettingsItemAdapter) list.getAdapter()).getSettingMenus().getItems();
    }

    private List<Integer> types(SettingsViewGroup view) {
        List<Integer> types = new ArrayList<>();
        for (MenuItem item : shown(view)) {
            types.add(item.getItemType());
        }
        return types;
    }

    /**
     * Returns the first shown item whose type equals the constant's ordinal. When none matches, it
     * fails the test with an AssertionError naming the constant instead of returning null.
     */
    private MenuItem item(SettingsViewGroup view, SettingsViewGroup.SettingsMenu which) {
        for (MenuItem item : shown(view)) {
            if (item.getItemType() == which.ordinal()) return item;
        }
        throw new AssertionError(which + " missing");
    }

    @Test
    public void dashboardOffersBudSettingsOnlyForBudsThatHaveThem() {
        SettingsViewGroup view = menu("dashboard_settings.json");
        MenuHandler handler = new MenuHandler(view.getContext(), view);

        AudioDeviceFunctionality withSettings = new AudioDeviceFunctionality();
        withSettings.setRenameFunction(true);
        // The third argument is the connection state, as the second test shows. The fourth is
        // false in every call here.
        handler.updateMenu(MenuHandler.MenuType.MENU_DASHBOARD_SETTINGS, withSettings, true, false);
        // With only the rename flag set, the more settings entry is listed and button controls is
        // not.
        assertTrue(types(view).contains(SettingsViewGroup.SettingsMenu.MORE_SETTING.ordinal()));
        assertFalse(types(view).contains(SettingsViewGroup.SettingsMenu.BUTTON_CONTROLS.ordinal()));

        // A new AudioDeviceFunctionality, with no setter called, must remove more settings from
        // the list that the previous call filled.
        handler.updateMenu(MenuHandler.MenuType.MENU_DASHBOARD_SETTINGS, new AudioDeviceFunctionality(), true, false);
        assertFalse(types(view).contains(SettingsViewGroup.SettingsMenu.MORE_SETTING.ordinal()));
        // Support is kept whatever the buds can do.
        assertTrue(types(view).contains(SettingsViewGroup.SettingsMenu.SUPPORT.ordinal()));
    }

    @Test
    public void budSettingsAreListedButDisabledWhileDisconnected() {
        SettingsViewGroup view = menu("more_settings.json");
        MenuHandler handler = new MenuHandler(view.getContext(), view);
        AudioDeviceFunctionality functionality = new AudioDeviceFunctionality();
        functionality.setRenameFunction(true);
        functionality.setAutoOffFunction(true);

        handler.updateMenu(MenuHandler.MenuType.MENU_MORE_SETTINGS, functionality, false, false);
        // Two flags give exactly two items even while disconnected. Entries stay listed, and only
        // their enabled state follows the connection.
        assertEquals(2, shown(view).size());
        assertFalse(item(view, SettingsViewGroup.SettingsMenu.NAME_YOUR_BUD).getEnabled());

        handler.updateMenu(MenuHandler.MenuType.MENU_MORE_SETTINGS, functionality, true, false);
        assertTrue(item(view, SettingsViewGroup.SettingsMenu.NAME_YOUR_BUD).getEnabled());
        assertTrue(item(view, SettingsViewGroup.SettingsMenu.AUTO_OFF).getEnabled());
    }
}
