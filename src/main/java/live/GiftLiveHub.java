/*
 * Shares one static GiftListener and one static text string across the app. setListener is static,
 * while the getters and setText go through INSTANCE, yet all of them touch the same static fields.
 */
package live;

import com.telteto.vgame.bean.GiftLiveBean;

import kotlin.jvm.internal.Intrinsics;

public final class GiftLiveHub {

    public static final GiftLiveHub INSTANCE = new GiftLiveHub();

    private static GiftListener listener;

    private static String text = "";

    private GiftLiveHub() {
    }

    public static final void setListener(GiftListener giftListener) {
        Intrinsics.checkNotNullParameter(giftListener, "listener");
        listener = giftListener;
    }

    public final GiftListener getListener() {
        return listener;
    }

    public final String getText() {
        return text;
    }

    /**
     * Rejects null. text starts as an empty string.
     */
    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        text = str;
    }

    public interface GiftListener {
        void onMoreGift(GiftLiveBean.MoreGiftBean moreGiftBean);
    }
}
