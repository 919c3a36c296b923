/*
 * Tracks the available audio routes from headset-plug and Bluetooth-headset broadcasts, picks one
 * by fixed priority and turns the speakerphone on or off to match. Each broadcast goes through
 * update(), which edits the set, picks again and reports to the listener. Speaker and earpiece
 * stay in the set for the object's lifetime. select() chooses only among Bluetooth, then wired
 * headset, then speaker.
 */
package com.pridelix.StreamPusher.rtc;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the set of audio routes (speaker, earpiece, wired or Bluetooth headset) as devices come
 * and go, and tells the listener the one in use: a headset before the speaker.
 */
public class RtcManager {
    public enum RtcPeer { SPEAKER_PHONE, EARPIECE, WIRED_HEADSET, BLUETOOTH }

    public interface RtcPeerListener {
        void onPeersChanged(RtcPeer selected, Set<RtcPeer> available);
    }

    private final Context context;
    private final AudioManager audioManager;
    private final Set<RtcPeer> peers = new HashSet<>();
    private RtcPeer selected;
    private RtcPeerListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // A missing state extra counts as unplugged; only the value 1 adds the wired
                // headset.
                update(RtcPeer.WIRED_HEADSET, intent.getIntExtra("state", 0) == 1);
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // Only STATE_CONNECTED counts as present, so the connecting and disconnecting
                // states remove Bluetooth.
                update(RtcPeer.BLUETOOTH, intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                        BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED);
            }
        }
    };

    private RtcManager(Context context) {
        // The application context outlives any activity, so the registered receiver holds no
        // activity.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        peers.add(RtcPeer.SPEAKER_PHONE);
        peers.add(RtcPeer.EARPIECE);
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver gets the current wired state
        // soon after it registers.
        this.context.registerReceiver(receiver, filter);
        select();
    }

    public static RtcManager create(Context context) {
        return new RtcManager(context);
    }

    public void setPeerListener(RtcPeerListener listener) {
        this.listener = listener;
        // The listener is told the current choice right away. The set passed is an unmodifiable
        // view, not a copy, so it reflects later changes.
        if (listener != null) listener.onPeersChanged(selected, Collections.unmodifiableSet(peers));
    }

    private synchronized void update(RtcPeer peer, boolean present) {
        // Adding a peer already present, or removing one that is absent, leaves the set as it is,
        // yet the listener is still called.
        if (present) peers.add(peer);
        else peers.remove(peer);
        select();
        if (listener != null) listener.onPeersChanged(selected, Collections.unmodifiableSet(peers));
    }

    private void select() {
        // Example: with Bluetooth and a wired headset both present, Bluetooth wins; remove
        // Bluetooth and the wired headset is chosen; remove that too and the speaker is chosen.
        selected = peers.contains(RtcPeer.BLUETOOTH) ? RtcPeer.BLUETOOTH
                : peers.contains(RtcPeer.WIRED_HEADSET) ? RtcPeer.WIRED_HEADSET : RtcPeer.SPEAKER_PHONE;
        if (audioManager != null) audioManager.setSpeakerphoneOn(selected == RtcPeer.SPEAKER_PHONE);
    }

    public void release() {
        try {
            // Unregistering a receiver twice throws IllegalArgumentException, which is caught here
            // so release() can be called more than once.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignore) {
        }
        listener = null;
    }
}
