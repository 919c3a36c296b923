/*
 * Keeps a companion binding alive and reacts to a cache-ready event. On each start below Android
 * 8.0 it binds LocalService with BIND_IMPORTANT, and on every version it asks to be restarted if
 * killed. onBind hands out a binder whose only call returns this service's tag. While alive the
 * service is registered on the default EventBus, and a sticky String event with one exact marker
 * text makes it poll and clear MessageCache.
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

import app.agora.MessageCache;
import remote.IRemoteService;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RemoteService extends Service {
    public final String tag = "RemoteService";
    public RemoteBinder binder;
    public RemoteConnection connection;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RemoteBinder();
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (connection == null) connection = new RemoteConnection();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)//8.0以下
        bindService(new Intent(this,LocalService.class), connection, Context.BIND_IMPORTANT);
        // Returned on every Android version, so the system recreates the service after killing it.
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public class RemoteConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * AIDL stub: clients that bind through onBind can call getServiceName across processes and
     * receive "RemoteService".
     */
    public class RemoteBinder extends IRemoteService.Stub{
        @Override
        public String getServiceName() {
            return tag ;
        }
    }

    /**
     * Sticky, so a marker posted before registration is still delivered once this service
     * registers; the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMeassageReceived(String message) {
        if(TextUtils.equals("消息存储完毕",message)) {
            if (MessageCache.getInstance().getMessageMap().size()>0) {
                String poll = MessageCache.getInstance().pollVideoRequest();
                if (!TextUtils.isEmpty(poll)) {
                    // The whole cache is cleared once a non-empty video request has been polled
                    // from it.
                    MessageCache.getInstance().clearMessages();
                    String [] split = poll.split("#######");
                }
            }
        }
    }
}
