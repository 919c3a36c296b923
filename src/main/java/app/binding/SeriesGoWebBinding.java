/*
 * Binds the dialog_series_go_web layout, a ConstraintLayout root with title and description texts,
 * two LinearLayouts and two controls. The inflate overloads build the tree and pass it to bind.
 * bind resolves six children in a fixed order and builds the holder only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

public final class SeriesGoWebBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, to match what bind casts this view to. A layout that declares
   * it as a Button still satisfies the cast, because Button extends TextView.
   */
  @NonNull
  public final TextView btnAgree;

  /**
   * Unlike btnAgree, this view must be a Button or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout linearGoWeb;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  public SeriesGoWebBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
      @NonNull Button btnClose, @NonNull LinearLayout linearGoWeb,
      @NonNull LinearLayout linearLayout11, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.linearGoWeb = linearGoWeb;
    this.linearLayout11 = linearLayout11;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesGoWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesGoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_series_go_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesGoWebBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure path can name it; each step overwrites it
    // before its lookup.
    int id;
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.linearGoWeb;
      LinearLayout linearGoWeb = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearGoWeb == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children are non-null here. The root cast is the last check and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new SeriesGoWebBinding((ConstraintLayout) rootView, btnAgree, btnClose, linearGoWeb,
          linearLayout11, tvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
