/*
 * Confirmation dialog with a title, a message and commit and cancel buttons; the choice goes to a
 * ConfirmDialogListener2 and the dialog then closes. The setters write to binding, which exists
 * only after onCreate, so they must be called once the dialog has been created. showResult swaps
 * the confirm panel for the loading panel.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.DialogConfirmCallBinding;

import com.telteto.vgame.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
  private DialogConfirmCallBinding binding;
  private ConfirmDialogListener2 listener;
  private Context context;

  public ConfirmDialog(Context context) {
    super(context, R.style.dialog);
    this.context = context;
  }

  /**
   * INVISIBLE keeps the confirm panel's space, so the layout does not shift.
   */
  public void showResult() {
    binding.layoutLoading.setVisibility(View.VISIBLE);
    binding.layoutConfirm.setVisibility(View.INVISIBLE);
  }

  /**
   * GONE removes the cancel button from the layout instead of only hiding it.
   */
  public void setHintVisible(boolean visible) {
    if (visible) {
      binding.cancel.setVisibility(View.VISIBLE);
    } else {
      binding.cancel.setVisibility(View.GONE);
    }
  }

  public void setMessage(String message) {
    binding.message.setText(message);
  }

  public void setListener(ConfirmDialogListener2 listener) {
    this.listener = listener;
  }

  public void setCommitText(String commitMessage) {
    binding.commit.setText(commitMessage);
  }

  public void setCancelText(String cancelMessage) {
    binding.cancel.setText(cancelMessage);
  }

  public void setDetailText(String message) {
    binding.title.setText(message);
  }

  /**
   * The listener is called before dismiss. A click from any other view only dismisses.
   */
  @Override
  public void onClick(View view) {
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
    binding = DialogConfirmCallBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Every creation starts on the confirm panel, whatever showResult did earlier.
    binding.layoutLoading.setVisibility(View.GONE);
    binding.layoutConfirm.setVisibility(View.VISIBLE);
    binding.commit.setOnClickListener(this);
    binding.cancel.setOnClickListener(this);
  }

  public interface ConfirmDialogListener2 {
    void onCancel();

    void onCommit();
  }
}
