/*
 * Shows a dialog with a message from string resources and a cancel and a commit button, and
 * reports the choice to an optional ActionListener. Each of the two buttons first notifies the
 * listener, when one is set, and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.PushMessageDialogBinding;

import com.telteto.vgame.R;

public class PushMessageDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ActionListener listener;

    public PushMessageDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * May be called any time before a click; with no listener set, a button press only dismisses
     * the dialog.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushMessageDialogBinding binding = PushMessageDialogBinding.inflate(getLayoutInflater());
        // Back presses and outside touches no longer dismiss it, so the two buttons are the only
        // way to close it.
        setCancelable(false);
        setContentView(binding.getRoot());

        binding.tvMessage.setText(context.getString(R.string.text_push_message));


        binding.btnCancel.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Matches on R.id.btnCancel and R.id.btnCommit. A click whose id matches neither returns early
        // and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btnCancel:
                if (listener != null)
                    listener.onCancel();
                break;
            case R.id.btnCommit:
                if (listener != null)
                    listener.onCommit("Commit");
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface ActionListener {
        void onCancel();//取消

        void onCommit(String action);//确定
    }
}
