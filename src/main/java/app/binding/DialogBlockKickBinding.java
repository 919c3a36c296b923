/*
 * Wraps the dialog_block_kick layout as a view binding. inflate builds the view tree and passes
 * its root to bind, which looks up five child views by id in a fixed order and keeps them, with
 * the root, as final fields. The first id that cannot be found stops the lookups and is named in a
 * NullPointerException, so callers get either a complete binding or an exception, never a partly
 * filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogBlockKickBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnBlock;

  public final Button btnKick;

  public final Spinner spinnerBlock;

  public final Spinner spinnerKick;

  public final TextView tvTitle;

  /**
   * Stores its arguments exactly as given and checks none of them; only bind verifies that every
   * view exists.
   */
  public DialogBlockKickBinding(ConstraintLayout rootView, Button btnBlock, Button btnKick,
      Spinner spinnerBlock, Spinner spinnerKick, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnKick = btnKick;
    this.spinnerBlock = spinnerBlock;
    this.spinnerKick = spinnerKick;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBlockKickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters; it is added afterwards when attachToParent is true, so passing a null parent with
   * true fails at addView.
   */
  public static DialogBlockKickBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_block_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBlockKickBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run btnBlock, btnKick, spinnerBlock, spinnerKick, tvTitle; if both spinners were
    // missing, the message would name spinnerBlock because it is checked first.
    missingId: {
      id = R.id.btnBlock;
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnKick;
      Button btnKick = ViewBindings.findChildViewById(rootView, id);
      if (btnKick == null) {
        break missingId;
      }

      id = R.id.spinnerBlock;
      Spinner spinnerBlock = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBlock == null) {
        break missingId;
      }

      id = R.id.spinnerKick;
      Spinner spinnerKick = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKick == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBlockKickBinding((ConstraintLayout) rootView, btnBlock, btnKick,
          spinnerBlock, spinnerKick, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
