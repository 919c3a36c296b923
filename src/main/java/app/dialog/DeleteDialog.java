/*
 * Non-cancelable delete confirmation with delete and cancel buttons; either tap closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.binding.DialogDeleteBinding;

import com.telteto.vgame.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {
  private DialogDeleteBinding binding;
  private DeleteDialogListener listener;
  private Context context;

  public DeleteDialog(Context context) {
    super(context, R.style.dialog);
    this.context = context;
  }

  public void setListener(DeleteDialogListener listener) {
    this.listener = listener;
  }

  /**
   * Only the delete button notifies the listener. Cancel, and any other view, just dismisses.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.delete:
        if (listener != null) {
          listener.onDelete();
        }
        break;
    }
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);
    binding = DialogDeleteBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.delete.setOnClickListener(this);
    binding.cancel.setOnClickListener(this);
  }

  public interface DeleteDialogListener {
    void onDelete();
  }
}
