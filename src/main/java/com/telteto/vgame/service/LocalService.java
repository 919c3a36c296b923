/*
 * Keeps a bindable service running and reacts to a sticky EventBus string that marks message
 * storage as finished. onCreate makes the binder and the connection and registers with EventBus,
 * and onDestroy unregisters. Below Android 8, each start also binds RemoteService. The service
 * returns START_STICKY, so the system restarts it after a kill.
 */
package com.telteto.vgame.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.agora.MessageCache;
import ipc.ServiceBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalService extends Service {

    public LocalBinder binder;
    public LocalServiceConnection connection;
    public final String tag = "LocalService";

    public LocalService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
        if (connection == null) {
            connection = new LocalServiceConnection();
        }
        // The guard prevents a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, the last such event posted before registration is delivered as soon as
     * register runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMeassageReceived(String conversationID) {
        if (!TextUtils.equals("消息存储完毕", conversationID)) {
            return;
        }
        // With cached messages present, one video request is polled; if it is non-empty, the whole
        // cache is cleared before the request is split on its separator.
        if (MessageCache.getInstance().getMessageMap().size() > 0) {
            String s = MessageCache.getInstance().pollVideoRequest();
            if (TextUtils.isEmpty(s))
                return;
            MessageCache.getInstance().clearMessages();
            String[] infos = s.split("#######");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            bindService(new Intent(this, RemoteService.class), connection, Context.BIND_IMPORTANT);
        }

        return Service.START_STICKY;
    }

    public class LocalServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder onBindService) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public class LocalBinder extends ServiceBridge.Stub {
        @Override
        public String getServiceName() {
            // Callers bound through ServiceBridge get the tag "LocalService" as the service name.
            return tag;
        }
    }
}
