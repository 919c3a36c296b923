/*
 * Holds pending chat messages in a static map of message lists keyed by string, created together
 * with a one-shot timer by the first getInstance call. After 1000 ms the timer turns off
 * notifyEnabled and posts a completion string on the default EventBus, unless
 * takePendingCallRequest finds a call request first and cancels it.
 */
package app.call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PendingMessageCache {
    private static PendingMessageCache instance;
    public static boolean notifyEnabled = true;
    private static HashMap<String, ArrayList<String>> pendingMessages;

    private PendingMessageCache() {
    }

    public static synchronized void clearMessages() {
        if (pendingMessages == null) return;
        pendingMessages.clear();
    }

    /**
     * 查找最近一条之后未被挂断的视频申请，找不到则清空缓存
     */
    public static synchronized String takePendingCallRequest() {
        if (pendingMessages == null) return "";
        for (Map.Entry<String, ArrayList<String>> entry : pendingMessages.entrySet()) {
            String key = entry.getKey();
            ArrayList<String> messages = entry.getValue();
            // Scans each list newest first: a request seen before any hang-up is returned as key,
            // separator and message, while a newer hang-up moves on to the next key. E.g.
            // [request, hang-up] yields nothing, [hang-up, request] returns the request; with
            // several keys, HashMap order decides which wins.
            for (int i = messages == null ? -1 : messages.size() - 1; i >= 0; i--) {
                String message = messages.get(i);
                if (message.contains("发起视频申请from")) {
                    notifyEnabled = false;
                    timer.cancel();
                    return key + "#######" + message;
                }
                if (message.contains("挂断视频from")) {
                    break;
                }
            }
        }
        clearMessages();
        return "";
    }

    /**
     * Returns the shared map itself, null before getInstance.
     */
    public static synchronized HashMap<String, ArrayList<String>> getMessages() {
        return pendingMessages;
    }

    public static Timer timer = new Timer();

    public static PendingMessageCache getInstance() {
        synchronized (PendingMessageCache.class) {
            if (instance == null) {
                synchronized (PendingMessageCache.class) {
                    if (instance == null) {
                        instance = new PendingMessageCache();
                        pendingMessages = new HashMap<>();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                notifyEnabled = false;
                                EventBus.getDefault().post("消息存储完毕");
                            }
                        }, 1000);
                    }
                }
            }
            return instance;
        }
    }

}
