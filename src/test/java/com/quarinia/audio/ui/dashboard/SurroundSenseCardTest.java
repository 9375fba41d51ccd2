/*
 * Connects a headset object and checks the dashboard's surround sense card in both directions: the
 * checked row must follow the mode the headset reports, and clicking a row must change
 * audioConfig[0] on the headset. The card's action starts SurroundSenseActivity with the headset's
 * switch option as a serializable extra. The test builds that screen from the captured Intent,
 * checks which rows are checked, selects the off row and presses back. After that, the new option
 * must reach audioConfig[2] and the screen must finish. Rows are addressed by MenuList ordinals,
 * so the list order must match that enum.
 */
package com.quarinia.audio.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.common.MenuListItem;
import com.quarinia.audio.ui.support.ConnectedDashboard;
import com.quarinia.audio.ui.surroundsense.SurroundSenseActivity;
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup;
import com.quarinia.bluetooth.communicator.Communicator.SurroundSenseMode;
import com.quarinia.bluetooth.communicator.Communicator.SwitchOption;
import com.quarinia.standin.headset.Kilian2Headset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's surround sense card for buds that have it (a Kilian 2 on its stand-in): it shows
 * the buds' mode, sets the one tapped on the buds, and its settings action opens sound management,
 * which shows the buds' switch option, sets the one chosen on the buds and closes on back.
 */
@RunWith(RobolectricTestRunner.class)
public class SurroundSenseCardTest {

    /**
     * Looks only at the first checked item and returns whether it is the given mode. It returns
     * false when nothing is checked, so a card with no selection never passes.
     */
    private static boolean checked(MenuListSelectionViewGroup card, MenuListSelectionViewGroup.MenuList mode) {
        for (MenuListItem item : card.getSelectedMenuList()) {
            if (item.isChecked()) return item.getItemType() == mode.ordinal();
        }
        return false;
    }

    @Test
    public void theCardShowsAndSetsTheModeOfTheBuds() {
        Kilian2Headset headset = new Kilian2Headset();
        Activity dashboard = ConnectedDashboard.INSTANCE.open("C0:28:8D:A9:00:02", "Kilian 2", headset);
        MenuListSelectionViewGroup card = dashboard.findViewById(R.id.surround_sense_card);
        // The buds report surround sense off.
        ConnectedDashboard.INSTANCE.waitFor("the buds' mode on the card", () -> card.getVisibility() == View.VISIBLE
                && checked(card, MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OFF));

        RecyclerView modes = card.findViewById(R.id.rv_content);
        // The row index is the MenuList ordinal, so this click relies on the card listing its rows
        // in enum order.
        ConnectedDashboard.INSTANCE.row(modes, MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_CLOSE.ordinal()).performClick();
        // audioConfig[0] is compared with a SurroundSenseMode ordinal, so the headset holds the
        // mode as its position in that enum.
        ConnectedDashboard.INSTANCE.waitFor("noise cancelling on the buds",
                () -> headset.audioConfig[0] == SurroundSenseMode.CLOSED.ordinal());

        card.findViewById(R.id.list_action).performClick();
        // Robolectric does not launch the screen; it records the Intent, which
        // getNextStartedActivity returns and removes from the queue.
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SurroundSenseActivity.class.getName(), settings.getComponent().getClassName());
        // It starts with the switch option the buds hold.
        SwitchOption switchOption = (SwitchOption) settings.getSerializableExtra(SurroundSenseActivity.SWITCH_OPTIONS_SELECTED);
        // The extra must carry the option that the headset holds at index 2, compared through
        // getOption.
        assertEquals(headset.audioConfig[2], switchOption.getOption());

        assertEquals(SwitchOption.ANC_TRANSPARENCY_TOGGLE, switchOption);

        // That option switches between noise cancelling and surround sense: those two show checked.
        SurroundSenseActivity screen = Robolectric.buildActivity(SurroundSenseActivity.class, settings).setup().get();
        MenuListSelectionViewGroup options = screen.findViewById(R.id.surround_sense_card);
        int off = MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OFF.ordinal();
        // The boolean pair fails on either an unchecked mode row or a checked off row.
        for (MenuListItem item : options.getSelectedMenuList()) assertEquals(item.getItemType() != off, item.isChecked());
        // With "off" as well, the buds switch between all three.
        RecyclerView rows = options.findViewById(R.id.rv_content);
        // The off row is polled until it is enabled before it is clicked.
        ConnectedDashboard.INSTANCE.waitFor("the options enabled", () -> ConnectedDashboard.INSTANCE.row(rows, off).isEnabled());
        ConnectedDashboard.INSTANCE.row(rows, off).performClick();
        // The headset is checked only after back is pressed. The final wait then shows that back
        // both left the new option on the headset and finished the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        ConnectedDashboard.INSTANCE.waitFor("the new option on the buds",
                () -> headset.audioConfig[2] == SwitchOption.ANC_TRANSPARENCY_OFF_TOGGLE.getOption());
        ConnectedDashboard.INSTANCE.waitFor("the screen to close", screen::isFinishing);
    }
}
