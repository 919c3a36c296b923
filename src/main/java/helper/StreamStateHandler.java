package helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telteto.vgame.activity.LiveStreamActivity;

import java.lang.ref.WeakReference;

/** Main-thread handler that records the push engine's state codes on the live screen. */
public class StreamStateHandler extends Handler {
    private final WeakReference<LiveStreamActivity> activity;

    public StreamStateHandler(LiveStreamActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LiveStreamActivity a = activity.get();
        if (a != null) a.streamState = msg.what;
    }
}
