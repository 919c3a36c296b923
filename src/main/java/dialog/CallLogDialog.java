package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The call log's delete menu: a title and one row per option; a tapped row tells the listener which logs to delete. */
public class CallLogDialog extends Dialog {
    public interface Listener {
        void onAllCall();

        void onMissedCall();

        void onReceivedCall();
    }

    private final LinearLayout box;
    private final TextView title;
    private Listener listener;

    public CallLogDialog(Context context) {
        super(context);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setPadding(40, 30, 40, 30);
        box.addView(title);
        setContentView(box);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Option ids: 1 all calls, 2 missed calls, 3 received calls. */
    public void addOption(int id, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(40, 30, 40, 30);
        row.setOnClickListener(v -> {
            if (listener == null) return;
            if (id == 1) listener.onAllCall();
            else if (id == 2) listener.onMissedCall();
            else if (id == 3) listener.onReceivedCall();
        });
        box.addView(row);
    }

    public void setOnOptionClickListener(Listener listener) {
        this.listener = listener;
    }
}
