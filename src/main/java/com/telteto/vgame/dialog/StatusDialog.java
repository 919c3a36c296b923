/*
 * A full-screen chooser dialog over a tinted window background that offers two status options and
 * reports the chosen one to a StatusListener. onCreate inflates the layout, fits it inside the
 * system bars, and wires the two options, a cancel row and a tap-anywhere container. Every click
 * and every finished touch on the container dismisses the dialog, and only the two options call
 * the listener first.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.DialogStatusBinding;

import com.telteto.vgame.R;

public class StatusDialog extends Dialog implements View.OnClickListener {

    public DialogStatusBinding binding;
    public StatusListener listener;
    public Context context;

    // Applies the system bar insets as margins of the given view
    public final void applyWindowInsets(View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.leftMargin = insets.left;
            mlp.topMargin = insets.top;
            mlp.rightMargin = insets.right;
            mlp.bottomMargin = insets.bottom;
            view.setLayoutParams(mlp);

            // Returning CONSUMED stops the insets from being dispatched to child views, so only
            // this root view's margins absorb them.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public StatusDialog(Context context) {
        super(context, R.style.dialogFull);
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        // cancelLinearLayout falls into default, so it only dismisses; a null listener still lets
        // the options close the dialog.
        switch (view.getId()) {

            case R.id.status2TextView:
                if (this.listener != null) {
                    this.listener.onStatus2Click();
                }
                break;
            case R.id.status1TextView:
                if (this.listener != null) {
                    this.listener.onStatus1Click();
                }
                break;
            default:
                break;
        }
        dismiss();

    }

    /**
     * Returning true for every event, including ACTION_DOWN, claims the whole gesture so that
     * ACTION_UP arrives here. The dismiss is posted so it runs after the touch dispatch finishes.
     */
    public final boolean onTouchDismiss(View rootView, MotionEvent event)
    {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            rootView.post(this::dismiss);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogStatusBinding.inflate(getLayoutInflater());
        getWindow().setBackgroundDrawableResource(R.color.black_tran_30);

        setContentView(binding.getRoot());
        applyWindowInsets(binding.getRoot());

        binding.container.setOnTouchListener((v, event) -> onTouchDismiss(v, event));

        binding.status1TextView.setOnClickListener(this);
        binding.status2TextView.setOnClickListener(this);
        binding.cancelLinearLayout.setOnClickListener(this);
    }

    public interface StatusListener {
        void onStatus2Click();
        void onStatus1Click();
    }


}
