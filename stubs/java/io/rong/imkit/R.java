package io.rong.imkit;

/** Stand-in for RongCloud IMKit's generated R: the ids the app names through it, pointed at the app's own resources. */
public final class R {
    public static final class id {
        public static final int btn_cancel = com.telteto.vgame.R.id.btn_cancel;
        public static final int content = com.telteto.vgame.R.id.content;
        public static final int parent = com.telteto.vgame.R.id.parent;
    }
}
