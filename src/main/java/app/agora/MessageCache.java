/*
 * Process-wide message store in a raw map from string keys to lists of message strings, plus a
 * one-shot timer. The first getInstance creates the map and schedules a task for one second later.
 * That task clears chuchunqiewan and posts a completion string on the default EventBus. Until
 * getInstance runs, map is null and the static methods return empty results. pollVideoRequest
 * looks through the lists for a pending video request and cancels the timer when it finds one.
 */
package app.agora;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MessageCache {
    public static MessageCache instance;
    public static boolean chuchunqiewan = true;
    public static HashMap map;
    public static Timer timer = new Timer();

    public static synchronized void clearMessages() {
        if (map == null) {
            return;
        }
        map.clear();
    }

    /**
     * For each key, walks the list from the last entry back to the first. A message containing the
     * first marker returns key, "#######" and that message, and also clears chuchunqiewan and
     * cancels the timer. A message with the second marker met first ends the search for that key.
     * With no match, every list is cleared and "" is returned. For example, a list of [first
     * marker, second marker] yields nothing for its key.
     */
    public static synchronized String pollVideoRequest() {
        String result = "";
        if (map == null) {
            return result;
        }
        // Keys must be String and values ArrayList of String; any other type throws
        // ClassCastException here.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ArrayList list = (ArrayList) entry.getValue();
            if (list != null && list.size() != 0) {
                String key = (String) entry.getKey();
                for (int size = list.size() - 1; size >= 0; size--) {
                    if (((String) list.get(size)).contains("发起视频申请from")) {
                        chuchunqiewan = false;
                        timer.cancel();
                        return key + "#######" + ((String) list.get(size));
                    } else if (((String) list.get(size)).contains("挂断视频from")) {
                        break;
                    }
                }
            }
        }
        clearMessages();
        return result;
    }

    public static synchronized HashMap getMessageMap() {
        HashMap hashMap;

        synchronized (MessageCache.class) {
            hashMap = map;
        }

        return hashMap;
    }

    /**
     * The timer task runs once, 1000 ms after the first call, on the Timer's background thread.
     */
    public synchronized static MessageCache getInstance() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) {
                    instance = new MessageCache();
                    map = new HashMap();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            chuchunqiewan = false;
                            EventBus.getDefault().post("消息存储完毕");
                        }
                    }, 1000);
                }
            }
        }
        return instance;
    }
}
