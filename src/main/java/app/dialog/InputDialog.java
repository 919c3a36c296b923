/*
 * Non-cancelable dialog with a title and one text field that reports either the trimmed text or a
 * cancel to its callback; either button closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.binding.CommentEditDialogBinding;

import com.telteto.vgame.R;

public class InputDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String type;
    private OnInputSubmitListener callback;
    private CommentEditDialogBinding binding;

    public interface OnInputSubmitListener {
        void onSubmit(String text);

        void onCancel();
    }

    public InputDialog(Context context, String type) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        binding = CommentEditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses and outside touches do not close it; the buttons do.
        setCancelable(false);
        binding.title.setText(type);
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);

    }


    public void setCallback(OnInputSubmitListener callback) {
        this.callback = callback;
    }

    public void setInputText(String text) {
        binding.content.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit) {
            if (callback != null) {
                // Blank input on commit calls neither onSubmit nor onCancel, but the dialog still
                // closes below. With no callback set, both buttons just close it.
                if (!TextUtils.isEmpty(binding.content.getText().toString().trim())) {
                    callback.onSubmit(binding.content.getText().toString().trim());
                    binding.content.setText("");
                }
            }
        } else if (id == R.id.cancel) {
            if (callback != null) {
                callback.onCancel();
            }
        }
        dismiss();
    }
}
