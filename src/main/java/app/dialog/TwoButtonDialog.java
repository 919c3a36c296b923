/*
 * Full-screen two-choice sheet: a click on either status view goes to an optional listener, and
 * every click or container touch closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.binding.StatusDialogBinding;

import com.telteto.vgame.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    public interface StatusListener {
        void onStatus1Click();

        void onStatus2Click();
    }

    private Context context;
    private StatusDialogBinding binding;
    private StatusListener listener;

    public TwoButtonDialog(Context context) {
        super(context, R.style.dialogFull);
        this.context = context;
    }

    /**
     * Closes on any touch event, including the first down, and returns true so the container
     * consumes the touch.
     */
    private boolean onOutsideTouch (View v, MotionEvent event){
        dismiss();
        return true;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = StatusDialogBinding.inflate(getLayoutInflater());
        // Puts the translucent black_tran_30 colour behind the full-screen dialog style.
        this.getWindow().setBackgroundDrawableResource(R.color.black_tran_30);

        setContentView(binding.getRoot());

        binding.container.setOnTouchListener((v, event) -> onOutsideTouch(v, event));
        binding.status1Text.setOnClickListener(this);
        binding.status2Text.setOnClickListener(this);
        binding.cancelLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status1TextView:
                if (listener != null) {
                    listener.onStatus1Click();
                }
                break;
            case R.id.status2TextView:
                if (listener != null) {
                    listener.onStatus2Click();
                }
                break;
            // Other registered views, such as the cancel layout, skip the listener; the dismiss
            // below runs for every click.
            default:
                break;
        }
        dismiss();
    }
}
