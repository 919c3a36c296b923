package app.receiver;

import android.content.Context;

/** Work a receiver hands off to run later (see ContextRunnable). */
interface ReceiverAction {
    void process(Context context);
}
