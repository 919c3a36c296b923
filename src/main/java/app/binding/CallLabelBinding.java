/*
 * Wraps the layout_call_label layout, whose LinearLayout root holds four parallel groups numbered
 * 1 to 4, each with a button TextView, an ImageView, a label TextView and a LinearLayout. inflate
 * creates the view tree and passes its root to bind. bind looks up all sixteen children by ID in a
 * fixed order and stops at the first one that is missing. The resulting object only stores the
 * references in final fields, so callers read those fields to set text, images or listeners for
 * each group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class CallLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnG1;

  @NonNull
  public final TextView btnG2;

  @NonNull
  public final TextView btnG3;

  @NonNull
  public final TextView btnG4;

  @NonNull
  public final ImageView imgG1;

  @NonNull
  public final ImageView imgG2;

  @NonNull
  public final ImageView imgG3;

  @NonNull
  public final ImageView imgG4;

  /**
   * Refers to the same LinearLayout object as root, because bind fills it from the root view
   * itself rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvLabelG1;

  @NonNull
  public final TextView tvLabelG2;

  @NonNull
  public final TextView tvLabelG3;

  @NonNull
  public final TextView tvLabelG4;

  @NonNull
  public final LinearLayout viewLabel1;

  @NonNull
  public final LinearLayout viewLabel2;

  @NonNull
  public final LinearLayout viewLabel3;

  @NonNull
  public final LinearLayout viewLabel4;

  /**
   * Stores the references as given without checking them; bind is the path that finds each
   * argument among the layout's children.
   */
  public CallLabelBinding(@NonNull LinearLayout root, @NonNull TextView btnG1,
      @NonNull TextView btnG2, @NonNull TextView btnG3, @NonNull TextView btnG4,
      @NonNull ImageView imgG1, @NonNull ImageView imgG2, @NonNull ImageView imgG3,
      @NonNull ImageView imgG4, @NonNull LinearLayout container, @NonNull TextView tvLabelG1,
      @NonNull TextView tvLabelG2, @NonNull TextView tvLabelG3, @NonNull TextView tvLabelG4,
      @NonNull LinearLayout viewLabel1, @NonNull LinearLayout viewLabel2,
      @NonNull LinearLayout viewLabel3, @NonNull LinearLayout viewLabel4) {
    this.root = root;
    this.btnG1 = btnG1;
    this.btnG2 = btnG2;
    this.btnG3 = btnG3;
    this.btnG4 = btnG4;
    this.imgG1 = imgG1;
    this.imgG2 = imgG2;
    this.imgG3 = imgG3;
    this.imgG4 = imgG4;
    this.container = container;
    this.tvLabelG1 = tvLabelG1;
    this.tvLabelG2 = tvLabelG2;
    this.tvLabelG3 = tvLabelG3;
    this.tvLabelG4 = tvLabelG4;
    this.viewLabel1 = viewLabel1;
    this.viewLabel2 = viewLabel2;
    this.viewLabel3 = viewLabel3;
    this.viewLabel4 = viewLabel4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root keeps no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the call returns the layout's own root, which bind needs;
    // with true it would return parent instead. Supplying parent still lets its LayoutParams be
    // generated, and parent must be non-null whenever attachToParent is true or addView fails.
    View root = inflater.inflate(R.layout.layout_call_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLabelBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the resource that was not found. Reaching the return means that all sixteen lookups
    // succeeded.
    missingId: {
      id = R.id.btnG1;
      TextView btnG1 = ViewBindings.findChildViewById(rootView, id);
      if (btnG1 == null) {
        break missingId;
      }

      id = R.id.btnG2;
      TextView btnG2 = ViewBindings.findChildViewById(rootView, id);
      if (btnG2 == null) {
        break missingId;
      }

      id = R.id.btnG3;
      TextView btnG3 = ViewBindings.findChildViewById(rootView, id);
      if (btnG3 == null) {
        break missingId;
      }

      id = R.id.btnG4;
      TextView btnG4 = ViewBindings.findChildViewById(rootView, id);
      if (btnG4 == null) {
        break missingId;
      }

      id = R.id.imgG1;
      ImageView imgG1 = ViewBindings.findChildViewById(rootView, id);
      if (imgG1 == null) {
        break missingId;
      }

      id = R.id.imgG2;
      ImageView imgG2 = ViewBindings.findChildViewById(rootView, id);
      if (imgG2 == null) {
        break missingId;
      }

      id = R.id.imgG3;
      ImageView imgG3 = ViewBindings.findChildViewById(rootView, id);
      if (imgG3 == null) {
        break missingId;
      }

      id = R.id.imgG4;
      ImageView imgG4 = ViewBindings.findChildViewById(rootView, id);
      if (imgG4 == null) {
        break missingId;
      }

      // No lookup happens here: container is simply the root cast to LinearLayout, so it can never
      // be the missing view and id is not updated for it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvLabelG1;
      TextView tvLabelG1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelG1 == null) {
        break missingId;
      }

      id = R.id.tvLabelG2;
      TextView tvLabelG2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelG2 == null) {
        break missingId;
      }

      id = R.id.tvLabelG3;
      TextView tvLabelG3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelG3 == null) {
        break missingId;
      }

      id = R.id.tvLabelG4;
      TextView tvLabelG4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelG4 == null) {
        break missingId;
      }

      id = R.id.viewLabel1;
      LinearLayout viewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel1 == null) {
        break missingId;
      }

      id = R.id.viewLabel2;
      LinearLayout viewLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel2 == null) {
        break missingId;
      }

      id = R.id.viewLabel3;
      LinearLayout viewLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel3 == null) {
        break missingId;
      }

      id = R.id.viewLabel4;
      LinearLayout viewLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel4 == null) {
        break missingId;
      }

      // root and container receive the same object. A root whose type is not LinearLayout has
      // already thrown ClassCastException at the container cast above.
      return new CallLabelBinding((LinearLayout) rootView, btnG1, btnG2, btnG3, btnG4, imgG1, imgG2,
          imgG3, imgG4, container, tvLabelG1, tvLabelG2, tvLabelG3, tvLabelG4, viewLabel1, viewLabel2,
          viewLabel3, viewLabel4);
    }
    // getResourceName yields the full package:type/entry form, so the message names the absent
    // view exactly. For example, if only tvLabelG3 is missing, the eight button and image lookups
    // and the first two labels pass, id is tvLabelG3, and the message ends in id/tvLabelG3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
