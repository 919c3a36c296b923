/*
 * Wraps the dialog_goldman_loading layout, whose ConstraintLayout root must contain one CardView
 * with id cardMain. inflate creates the tree and, if asked, adds it to a parent, then calls bind.
 * bind returns the binding only when cardMain is found and otherwise throws a NullPointerException
 * that carries the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGoldmanLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CardView cardMain;

  public DialogGoldmanLoadingBinding(ConstraintLayout rootView,
      CardView cardMain) {
    this.rootView = rootView;
    this.cardMain = cardMain;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogGoldmanLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGoldmanLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root rather than the parent. The
    // attaching is done by addView just below.
    View root = inflater.inflate(R.layout.dialog_goldman_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGoldmanLoadingBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardMain;
      // If a view with id cardMain exists but is not a CardView, the assignment fails with
      // ClassCastException instead of the NullPointerException below.
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new DialogGoldmanLoadingBinding((ConstraintLayout) rootView, cardMain);
    }
    // Only R.id.cardMain is ever assigned to id, so this message can only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
