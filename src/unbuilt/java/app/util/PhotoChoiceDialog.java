package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.PhotoDialogBinding;

import com.telteto.vgame.R;

/**
 * Offers two photo sources and forwards the choice to the listener. Any click closes the dialog.
 */
public class PhotoChoiceDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ChoiceListener listener;

    public PhotoChoiceDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(ChoiceListener choiceListener) {
        listener = choiceListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blumBookTextView:
                if (listener != null) {
                    listener.onBlumBookClicked();
                }
                break;
            case R.id.takepicTextView:
                if (listener != null) {
                    listener.onTakePicClicked();
                }
                break;
        }
        // Runs after the listener on every click, including the cancel view, which has no listener
        // call of its own.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoDialogBinding view = PhotoDialogBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        // Back presses and outside touches do not close the dialog, so one of the three views must
        // be tapped.
        setCancelable(false);
        view.takepicTextView.setOnClickListener(this);
        view.blumBookTextView.setOnClickListener(this);
        view.cancelLinearLayout.setOnClickListener(this);
    }

    public interface ChoiceListener {
        void onBlumBookClicked();

        void onTakePicClicked();
    }
}
