/*
 * Binds the dialog_jr_mtoken layout's confirm button and its tvJr and tvMToken text views under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and finish in bind. bind
 * searches the three ids in order and either builds the binding or throws a NullPointerException
 * naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogJrMtokenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvJr;

  @NonNull
  public final TextView tvMToken;

  public DialogJrMtokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView tvJr, @NonNull TextView tvMToken) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvJr = tvJr;
    this.tvMToken = tvMToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJrMtokenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached, so the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJrMtokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be generated. Passing false keeps the return
    // value as the new root rather than parent.
    View root = inflater.inflate(R.layout.dialog_jr_mtoken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJrMtokenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById returns null rather than throwing when an id is absent, and that null is
      // what sends control to the break.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvJr;
      TextView tvJr = ViewBindings.findChildViewById(rootView, id);
      if (tvJr == null) {
        break missingId;
      }

      id = R.id.tvMToken;
      TextView tvMToken = ViewBindings.findChildViewById(rootView, id);
      if (tvMToken == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. A root that is not a
      // ConstraintLayout fails at this cast.
      return new DialogJrMtokenBinding((ConstraintLayout) rootView, btnConfirm, tvJr, tvMToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
