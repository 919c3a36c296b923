/*
 * Reacts to connectivity broadcasts. When the system reports an active network and AppInfoUtils
 * also reports a connection, it calls ChatWebSocket.getChatWebSocket, passing "NetworkReceiver" as
 * the caller tag.
 */
package com.telteto.vgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.AppInfoUtils;

import websocket.ChatWebSocket;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        // Both checks must pass, so a null active network skips the websocket call without asking
        // AppInfoUtils.
        if (info != null && AppInfoUtils.isNetworkConnected()) {
            ChatWebSocket.getChatWebSocket("NetworkReceiver");
        }
    }
}
