package com.quarinia.bluetooth.ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quarinia.audio.AppHelper;
import com.quarinia.util.Logger;

import java.util.List;

/**
 * Holds at most one BluetoothGatt at a time. Connection, discovery and data events go out as
 * broadcasts using the ACTION_ constants below.
 */
public class BluetoothLeConnector {

    public final static String ACTION_GATT_CONNECTED = "com.quarinia.audio.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.quarinia.audio.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.quarinia.audio.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.quarinia.audio.bluetooth.le.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "com.quarinia.audio.bluetooth.le.EXTRA_DATA";
    private static final String TAG = "BluetoothLeConnector";
    /**
     * These values equal BluetoothProfile's STATE_CONNECTED, STATE_CONNECTING and
     * STATE_DISCONNECTED (2, 1, 0).
     */
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_DISCONNECTED = 0;
    private final Context context;
    private BluetoothAdapter mBluetoothAdapter;
    private int mConnectionState = STATE_DISCONNECTED;

    private BluetoothGatt bluetoothGatt;
    private String bluetoothDeviceAddress;
    private int connectGeneration;

    /**
     * Implements callback methods for GATT events that the app cares about.  For example,
     * connection change and services discovered.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange( BluetoothGatt gatt, int status, int newState ) {

            // status is not checked here; only newState decides the branch.
            if ( newState == BluetoothProfile.STATE_CONNECTED ) {

                mConnectionState = STATE_CONNECTED;
                broadcastUpdate( ACTION_GATT_CONNECTED );

                Logger.d( TAG,
                        "onConnectionStateChange - Connected to GATT server."
                );

                // Service discovery starts as soon as the link is up, and its outcome arrives in
                // onServicesDiscovered. This call uses the callback's gatt argument, so it does
                // not depend on the field.
                Logger.d( TAG,
                        "onConnectionStateChange - Attempting to start service discovery:" +
                                gatt.discoverServices()
                );

            } else if ( newState == BluetoothProfile.STATE_DISCONNECTED ) {
                mConnectionState = STATE_DISCONNECTED;
                Logger.d( TAG, "onConnectionStateChange - Disconnected from GATT server." );
                broadcastUpdate( ACTION_GATT_DISCONNECTED );

            } else {

                // Intermediate states are only logged; mConnectionState keeps its previous value.
                Logger.w( TAG,
                        "onConnectionStateChange - status: " +
                                status +
                                "newState: " +
                                newState
                );
            }
        }

        @Override
        public void onServicesDiscovered( BluetoothGatt gatt, int status ) {

            if ( status == BluetoothGatt.GATT_SUCCESS ) {

                broadcastUpdate( ACTION_GATT_SERVICES_DISCOVERED );

            } else {

                // On failure no broadcast is sent, so receivers waiting for
                // ACTION_GATT_SERVICES_DISCOVERED hear nothing.
                Logger.w( TAG, "onServicesDiscovered received: " + status );
            }
        }

        @Override
        public void onCharacteristicRead( BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status ) {

            // Failed reads are dropped with neither a broadcast nor a log.
            if ( status == BluetoothGatt.GATT_SUCCESS ) {
                broadcastUpdate( ACTION_DATA_AVAILABLE, characteristic );
            }
        }

        @Override
        public void onCharacteristicChanged( BluetoothGatt gatt, BluetoothGattCharacteristic characteristic ) {
            // Notifications use the same action as reads, so receivers cannot tell them apart by
            // action.
            broadcastUpdate( ACTION_DATA_AVAILABLE, characteristic );
        }
    };

    public BluetoothLeConnector( Context context ) {
        this.context = context;
        // The adapter may be null; every operation below checks it before use.
        mBluetoothAdapter = AppHelper.Companion.getInstance().getBluetoothAdapter();
    }

    private void broadcastUpdate( final String action ) {

        Logger.d( TAG, "broadcastUpdate - action: " + action );

        final Intent intent = new Intent( action );
        // Implicit broadcast with no extras.
        context.sendBroadcast( intent );
    }

    /**
     * Can be called repeatedly. It leaves mConnectionState and the stored address unchanged, so a
     * later connect to the same address opens a new GATT object.
     */
    public synchronized void close() {

        connectGeneration++;

        if ( bluetoothGatt == null ) {
            return;
        }

        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param bluetoothDeviceAddress The device address of the destination device.
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public boolean connect( final String bluetoothDeviceAddress ) {

        if ( mBluetoothAdapter == null || bluetoothDeviceAddress == null ) {

            Logger.w( TAG, "BluetoothAdapter not initialized or unspecified address." );
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if ( bluetoothGatt != null && this.bluetoothDeviceAddress != null && bluetoothDeviceAddress.equals( this.bluetoothDeviceAddress) ) {

            // Same address with a live GATT object: it is reused rather than a second one opened.
            // A false from connect() leaves the state unchanged.
            Logger.d( TAG, "Trying to use an existing bluetoothGatt for connection." );

            if ( bluetoothGatt.connect() ) {
                mConnectionState = STATE_CONNECTING;
                return true;

            } else {
                return false;
            }
        }

        // Different address: the old GATT object is disconnected and closed first, so only one
        // connection is ever held.
        if ( bluetoothGatt != null ) {

            Logger.d(
                    TAG,
                    "connect " +
                            bluetoothDeviceAddress +
                            ". Closing last used BluetoothGatt, ready to open a new one with this device."
            );

            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
        // returning null.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice( bluetoothDeviceAddress );

        if ( device == null ) {

            Logger.w( TAG, "Device not found.  Unable to connect." );
            return false;
        }

        // connectGatt runs later on the main thread, so bluetoothGatt is still null when this
        // method returns. Until then disconnect, reads and notification changes do nothing, and
        // getSupportedGattServices returns null. A true result means only that the attempt was
        // queued.
        final int generation;
        synchronized ( this ) {
            generation = ++connectGeneration;
        }
        new Handler( Looper.getMainLooper() ).post(
                new Runnable() {

                    @Override
                    public void run() {

                        synchronized ( BluetoothLeConnector.this ) {
                            if ( generation != connectGeneration ) {
                                return;
                            }
                            bluetoothGatt = device.connectGatt(
                                    context,
                                    false,
                                    mGattCallback
                            );
                        }
                    }
                }
        );

        Logger.d( TAG, "Trying to create a new connection." );

        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        this.bluetoothDeviceAddress = bluetoothDeviceAddress;
        // Marked connecting before any callback; onConnectionStateChange moves it on.
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    public void destroy() {
        close();
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {

        if ( mBluetoothAdapter == null || bluetoothGatt == null ) {

            Logger.w( TAG, "BluetoothAdapter not initialized" );
            return;
        }

        bluetoothGatt.disconnect();
    }

    /**
     * Returns a list of GATT services offered by the remote device.
     *
     * <p>This function requires that service discovery has been completed for the given device.</p>
     *
     * @return A {@code List} of supported services.
     */
    public List< BluetoothGattService > getSupportedGattServices() {

        // null when no GATT object exists. Before discovery completes, getServices returns an
        // empty list.
        if ( bluetoothGatt == null ) {
            return null;
        }

        return bluetoothGatt.getServices();
    }

    public boolean isConnecting() {
        return mConnectionState == STATE_CONNECTING;
    }

    /**
     * Exact, case-sensitive match: "aa:bb:cc:dd:ee:ff" does not match "AA:BB:CC:DD:EE:FF".
     */
    public boolean isConnecting( String mac ) {

        return mConnectionState == STATE_CONNECTING &&
                bluetoothDeviceAddress != null &&
                bluetoothDeviceAddress.equals( mac );
    }

    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported
     * asynchronously through the {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}
     * callback.
     *
     * @param characteristic The characteristic to read from.
     */
    public void readCharacteristic( BluetoothGattCharacteristic characteristic ) {

        if ( mBluetoothAdapter == null || bluetoothGatt == null ) {

            Logger.w( TAG, "BluetoothAdapter not initialized" );
            return;
        }

        bluetoothGatt.readCharacteristic( characteristic );
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled If true, enable notification.  False otherwise.
     */
    public void setCharacteristicNotification( BluetoothGattCharacteristic characteristic, boolean enabled ) {

        if ( mBluetoothAdapter == null || bluetoothGatt == null ) {

            Logger.w( TAG, "BluetoothAdapter not initialized" );
            return;
        }

        // Only changes local delivery to onCharacteristicChanged; no descriptor is written to the
        // remote device here.
        bluetoothGatt.setCharacteristicNotification( characteristic, enabled );
    }

    /**
     * Broadcasts the action, adding the characteristic value as text and as hex when it has data.
     */
    private void broadcastUpdate( final String action, final BluetoothGattCharacteristic characteristic ) {

        Logger.d( TAG, "broadcastUpdate with characteristic - action: " + action );

        final Intent intent = new Intent(action);
        intent.setPackage( context.getPackageName() );

        // Writes the data as text followed by the same bytes formatted in HEX.
        final byte[] data = characteristic.getValue();

        final StringBuilder stringBuilder;

        // A null or empty value still sends the broadcast, just without EXTRA_DATA.
        if ( data != null && data.length > 0 ) {

            // The capacity is only a starting size; each byte appends three characters.
            stringBuilder = new StringBuilder( data.length );

            for ( byte byteChar : data ) {
                // A Byte is formatted as unsigned, so -1 becomes "FF ". Example: {0x48, 0x69}
                // gives "48 69 " with a trailing space.
                stringBuilder.append( String.format( "%02X ", byteChar ) );
            }

            // Text is decoded with the platform charset (UTF-8 on Android). {0x48, 0x69} gives
            // "Hi\n48 69 ".
            intent.putExtra( EXTRA_DATA, new String( data )  + "\n" +  stringBuilder.toString() );

            Logger.d(
                TAG,
                "broadcastUpdate - Extra: " + new String( data ) + "\n" + stringBuilder.toString()
            );
        }

        context.sendBroadcast( intent );
    }
}
