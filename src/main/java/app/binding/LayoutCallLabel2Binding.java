/*
 * Binds layout_call_label_2, whose LinearLayout root holds sixteen child views whose ids follow a
 * numbered scheme, four per index from 1 to 4. inflate builds the tree and hands the root to bind,
 * which looks up those sixteen children in a fixed order and reuses the root as llLabel. It
 * constructs the binding only when all of them are found.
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

public final class LayoutCallLabel2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
   * llLabel and rootView hold the same LinearLayout instance; no separate llLabel child is looked
   * up.
   */
  @NonNull
  public final LinearLayout llLabel;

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
   * Arguments are stored in the order given with no checks. Swapping two same-typed arguments,
   * such as btnG1 and btnG2, would compile and mislabel the fields, so callers must keep the order
   * bind uses.
   */
  public LayoutCallLabel2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnG1,
      @NonNull TextView btnG2, @NonNull TextView btnG3, @NonNull TextView btnG4,
      @NonNull ImageView imgG1, @NonNull ImageView imgG2, @NonNull ImageView imgG3,
      @NonNull ImageView imgG4, @NonNull LinearLayout llLabel, @NonNull TextView tvLabelG1,
      @NonNull TextView tvLabelG2, @NonNull TextView tvLabelG3, @NonNull TextView tvLabelG4,
      @NonNull LinearLayout viewLabel1, @NonNull LinearLayout viewLabel2,
      @NonNull LinearLayout viewLabel3, @NonNull LinearLayout viewLabel4) {
    this.rootView = rootView;
    this.btnG1 = btnG1;
    this.btnG2 = btnG2;
    this.btnG3 = btnG3;
    this.btnG4 = btnG4;
    this.imgG1 = imgG1;
    this.imgG2 = imgG2;
    this.imgG3 = imgG3;
    this.imgG4 = imgG4;
    this.llLabel = llLabel;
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
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root receives no layout parameters
   * from a container.
   */
  @NonNull
  public static LayoutCallLabel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLabel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the LinearLayout root that bind casts; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_call_label_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing child throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCallLabel2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Buttons are checked before images, labels and containers, so a layout lacking both btnG4
      // and viewLabel1 reports btnG4.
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

      // Taking the root as llLabel does not touch id, so the only way this step fails is a
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout llLabel = (LinearLayout) rootView;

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

      // viewLabel1 through viewLabel4 are LinearLayout descendants distinct from the root, each
      // needing its own lookup.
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

      // Reached only when all sixteen lookups succeed; the cast repeats the assumption already
      // checked when llLabel was taken from the root.
      return new LayoutCallLabel2Binding((LinearLayout) rootView, btnG1, btnG2, btnG3, btnG4, imgG1,
          imgG2, imgG3, imgG4, llLabel, tvLabelG1, tvLabelG2, tvLabelG3, tvLabelG4, viewLabel1,
          viewLabel2, viewLabel3, viewLabel4);
    }
    // id holds the first absent resource in lookup order; getResourceName gives its full name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
