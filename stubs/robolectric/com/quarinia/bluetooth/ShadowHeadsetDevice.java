package com.quarinia.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import com.quarinia.standin.headset.Headset;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Host stand-in for the phone's Bluetooth radio, registered for every run (robolectric.properties).
 * Joins a headset stand-in to the Bluetooth device of its address: the RFCOMM sockets the app opens
 * to that device are served by the stand-in.
 */
@Implements(BluetoothDevice.class)
public class ShadowHeadsetDevice extends ShadowBluetoothDevice {
    private static final Map<String, Headset> headsets = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice self;

    /** Makes a bonded device with this address and name, served by the headset. */
    public static BluetoothDevice pair(String address, String name, Headset headset) {
        headsets.put(address, headset);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);
        return device;
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // Robolectric hands out one socket for every call, which stays closed once closed; each
        // connection gets a socket of its own here, as it does on a phone.
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Headset headset = headsets.get(self.getAddress());
        if (headset != null) {
            ShadowBluetoothSocket shadow = Shadow.extract(socket);
            headset.attach(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        }
        return socket;
    }
}
