package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.ConfirmCallDialogBinding;

import com.telteto.vgame.R;

/**
 * binding is created in onCreate, so the setters and showResult work only after the dialog has
 * been shown.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
  private ConfirmCallDialogBinding binding;
  private ConfirmDialogListener2 listener;
  private Context context;

  public ConfirmDialog(Context context) {
    super(context, R.style.dialog);
    this.context = context;
  }

  public void showResult() {
    // Replaces the buttons with the loading layout.
    binding.loadingLayout.setVisibility(View.VISIBLE);
    binding.confirmLayout.setVisibility(View.INVISIBLE);
  }

  public void setHintVisible(boolean visible) {
    if (visible) {
      binding.cancelText.setVisibility(View.VISIBLE);
    } else {
      binding.cancelText.setVisibility(View.GONE);
    }
  }

  public void setMessage(String message) {
    binding.messageText.setText(message);
  }

  public void setListener(ConfirmDialogListener2 listener) {
    this.listener = listener;
  }

  public void setCommitText(String commitMessage) {
    binding.commitText.setText(commitMessage);
  }

  public void setCancelText(String cancelMessage) {
    binding.cancelText.setText(cancelMessage);
  }

  public void setDetailText(String message) {
    binding.titleText.setText(message);
  }

  @Override
  public void onClick(View view) {
    // Any click on a registered view dismisses the dialog. The listener is called first when the
    // view id matches, and the listener may be null.
    switch (view.getId()) {
      case R.id.cancel:
        if (listener != null) {
          listener.onCancel();
        }
        break;
      case R.id.commit:
        if (listener != null) {
          listener.onCommit();
        }
        break;
    }
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);
    binding = ConfirmCallDialogBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.loadingLayout.setVisibility(View.GONE);
    binding.confirmLayout.setVisibility(View.VISIBLE);
    binding.commitText.setOnClickListener(this);
    binding.cancelText.setOnClickListener(this);
  }

  public interface ConfirmDialogListener2 {
    void onCancel();

    void onCommit();
  }
}
