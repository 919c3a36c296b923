/*
 * Event subtype that, unless marked sticky, is posted at most once per what value. The static
 * eventsById registry records each posted event and rejects later ones with the same what until
 * removeById clears that entry. This is separate from the bus's own sticky store.
 */
package com.pridelix.StreamPusher.event;

import android.util.SparseArray;

import com.pridelix.StreamPusher.utils.ALog;

public class UserEvent extends Event {
    private static SparseArray<Event> eventsById;
    public boolean sticky = false;
    private UserEvent(int what) {
        super(what);
        setName(UserEvent.class.getSimpleName());
    }

    /**
     * 创建UserEvent
     * @param what
     * @return
     */
    public static UserEvent create(int what){
        return new UserEvent(what);
    }

    /**
     * 移除id为what的已发送事件
     * @param what
     */
    public static void removeById(int what){
        // Locks the same array that post locks, so check-and-insert and removal never interleave.
        synchronized (eventsById) {
            eventsById.remove(what);
        }
    }

    private UserEvent(int what, boolean sticky) {
        super(what);
        setName(UserEvent.class.getSimpleName());
        this.sticky = sticky;
    }

    /**
     * 创建UserEvent, sticky为true时发送前不检查重复
     * @param what
     * @param sticky
     * @return
     */
    public static UserEvent createSticky(int what, boolean sticky){
        return new UserEvent(what, sticky);
    }

    /**
     * 非sticky时, 若相同what的事件已存在则不发送
     * @return
     */
    @Override
    public boolean post() {
        // Sticky events bypass the registry: they are neither checked nor recorded. So they can be
        // posted repeatedly and never block a later non-sticky post with the same what.
        if (!sticky) {
            synchronized (eventsById) {
                Event oldEvent = eventsById.get(what);
                if (oldEvent != null) {
                    ALog.e("UserEvent", "excessive, event id : " + oldEvent.what);
                    return false;
                }
                eventsById.put(what, this);
            }
        }
        EventBus.getInstance().post(this);
        return true;
    }

    static {
        eventsById = new SparseArray<>();
    }
}
