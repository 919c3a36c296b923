/*
 * Tracks whether any headset is attached, wired or Bluetooth, and reports the combined state to a
 * single listener. register() first reads the current Bluetooth profile state, reports it, and
 * then subscribes to headset-plug and Bluetooth headset broadcasts. onReceive updates the matching
 * flag only when the value changes, then calls the listener with isConnected(). Registration,
 * broadcast handling and listener changes are all synchronized on the receiver.
 */
package com.pridelix.StreamPusher.audio.filter;

import android.Manifest.permission;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.utils.ALog;

public class AudioDevicesStateReceiver extends BroadcastReceiver {
    private static final String TAG = "AudioDevicesStateReceiver";

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private ConnectionListener listener = null;
    private Context appContext = null;

    /**
     * Wired headset state, changed only by ACTION_HEADSET_PLUG broadcasts.
     */
    private boolean headsetPlugged = false;
    /**
     * Bluetooth state, set by register() and by both Bluetooth broadcast actions.
     */
    private boolean bluetoothConnected = false;

    public synchronized void register(Context context) {
        if (context == null)
            return;

        // Without the Bluetooth permission, the initial query is skipped and bluetoothConnected
        // keeps its previous value. The receiver is still registered below.
        if (context.checkCallingOrSelfPermission(permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ALog.e(TAG, "Without permission of Bluetooth !");
            ErrorReport.of(5311).setMessage("Without permission of Bluetooth !").report();
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                int headset;
                int headphones;
                int type = -1;
                // A connected A2DP or HEADSET profile counts as connected. A2DP is checked first,
                // but either one gives the same result.
                headphones = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
                headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (headphones == BluetoothProfile.STATE_CONNECTED) {
                    type = BluetoothProfile.A2DP;
                } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                    type = BluetoothProfile.HEADSET;
                }

                if (type != -1) {
                    bluetoothConnected = true;
                } else if (type == -1) {
                    bluetoothConnected = false;
                }
            } else {
                bluetoothConnected = false;
            }
        }
        // Fires once with the initial state, so a listener must be set before register() to
        // receive it.
        if (listener != null) {
            listener.onConnectionChanged(isConnected());
        }

        // The application context is kept so that unregister() removes the receiver from the same
        // context it was registered on.
        this.appContext = context.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        appContext.registerReceiver(this, intentFilter);
    }

    public synchronized void unregister() {
        // A no-op when register() has not run or unregister() was already called.
        if (null != appContext) {
            appContext.unregisterReceiver(this);
            appContext = null;
        }
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Used only in the log line at the end, which is skipped whenever a branch returns early.
        boolean connected = false;
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // A state extra of 1 means plugged in. A missing extra is read as 0, which means
            // unplugged.
            boolean plug = intent.getIntExtra("state", 0) == 1;
            if (headsetPlugged == plug)
                return;

            headsetPlugged = plug;
            connected = headsetPlugged;
            if (listener != null) {
                listener.onConnectionChanged(isConnected());
            }
        } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
            // Both Bluetooth actions share one flag. So an audio-disconnected broadcast reports
            // disconnected even though the connection-state action never fired.
            boolean plug = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED) == BluetoothHeadset.STATE_AUDIO_CONNECTED;
            if (bluetoothConnected == plug)
                return;

            bluetoothConnected = plug;
            connected = bluetoothConnected;
            if (listener != null) {
                listener.onConnectionChanged(isConnected());
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            boolean plug = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED) == BluetoothHeadset.STATE_CONNECTED;
            if (bluetoothConnected == plug)
                return;

            bluetoothConnected = plug;
            connected = bluetoothConnected;
            if (listener != null) {
                listener.onConnectionChanged(isConnected());
            }
        }

        ALog.i(TAG, "action : " + action + " , connected : " + connected);
    }

    public synchronized void setListener(ConnectionListener l) {
        this.listener = l;
    }

    /**
     * True when either a wired headset is plugged in or Bluetooth is connected.
     */
    public boolean isConnected() {
        return headsetPlugged || bluetoothConnected;
    }
}
