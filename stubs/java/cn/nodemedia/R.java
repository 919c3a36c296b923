package cn.nodemedia;

/** Stand-in for NodeMediaClient's generated R: the ids the app names through it, pointed at the app's own resources. */
public final class R {
    public static final class id {
        public static final int checkbox = com.telteto.vgame.R.id.checkbox;
        public static final int icon = com.telteto.vgame.R.id.icon;
        public static final int image = com.telteto.vgame.R.id.image;
        public static final int text = com.telteto.vgame.R.id.text;
        public static final int text2 = com.telteto.vgame.R.id.text2;
        public static final int time = com.telteto.vgame.R.id.time;
        public static final int title = com.telteto.vgame.R.id.title;
    }
}
