/*
 * Calls the receiver's onReceive directly with a built intent, then reads the sticky
 * BluetoothState event from the default EventBus, the only place where the receiver's result can
 * be seen. Sticky events outlive a test, so they are removed after each one; otherwise the null
 * check in otherActionsPostNothing could see the event the other test posted.
 */
package com.quarinia.audio.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bluetooth on/off broadcasts become sticky BluetoothState events for the open screens. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothStateBroadcastReceiverTest {
    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void stateChangeIsPostedAsStickyEvent() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        new BluetoothStateBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        BluetoothStateBroadcastReceiver.BluetoothState state =
                EventBus.getDefault().getStickyEvent(BluetoothStateBroadcastReceiver.BluetoothState.class);
        // The event carries the EXTRA_STATE value exactly as given, here STATE_OFF.
        assertEquals(BluetoothAdapter.STATE_OFF, state.getState());
    }

    @Test
    public void otherActionsPostNothing() {
        // ACTION_SCAN_MODE_CHANGED serves as an action other than a state change, so the receiver
        // must post no event for it.
        new BluetoothStateBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));

        assertNull(EventBus.getDefault().getStickyEvent(BluetoothStateBroadcastReceiver.BluetoothState.class));
    }
}
