/*
 * Shows a dialog built from PhotoDialogBinding with gallery, camera and cancel views. Tapping
 * gallery or camera calls the matching OnPickListener method. Every tap, cancel included, closes
 * the dialog afterward.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telteto.vgame.R;

import app.binding.PhotoDialogBinding;

public class PickImageDialog extends Dialog implements View.OnClickListener{
    public PickImageDialog.OnPickListener listener;
    public Context context;

    public PickImageDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(PickImageDialog.OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blumBookTextView:
                if (listener != null)
                    listener.onGalleryClick();
                break;
            case R.id.takepicTextView:
                if (listener != null)
                    listener.onTakePhotoClick();
                break;
        }
        // Runs after the listener call, so the listener starts its intent while the dialog is
        // still showing.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PhotoDialogBinding binding = PhotoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back and outside taps do not close the dialog, so the three views are the only way to
        // leave it.
        setCancelable(false);
        binding.takepicTextView.setOnClickListener(this);
        binding.blumBookTextView.setOnClickListener(this);
        binding.cancelLinearLayout.setOnClickListener(this);
    }

    public interface OnPickListener{
        void onGalleryClick();
        void onTakePhotoClick();
    }

}
