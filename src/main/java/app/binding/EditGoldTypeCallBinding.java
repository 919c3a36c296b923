/*
 * Maps the dialog_edit_gold_type_call layout, rooted in a ConstraintLayout, onto ten typed final
 * fields. Both inflate forms create the tree and pass it to bind. bind checks the children one
 * after another and either returns a fully populated holder or throws, so a constructed instance
 * never holds a null field. getRoot supplies the tree for whoever attaches it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class EditGoldTypeCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final ImageView imgEditHorizontal;

  @NonNull
  public final ImageView imgEditVertical;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout commitLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  public EditGoldTypeCallBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView commitText, @NonNull ImageView imgEditHorizontal,
      @NonNull ImageView imgEditVertical, @NonNull LinearLayout confirmLayout,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout centerLayout,
      @NonNull LinearLayout commitLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.commitText = commitText;
    this.imgEditHorizontal = imgEditHorizontal;
    this.imgEditVertical = imgEditVertical;
    this.confirmLayout = confirmLayout;
    this.loadingLayout = loadingLayout;
    this.centerLayout = centerLayout;
    this.commitLayout = commitLayout;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGoldTypeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGoldTypeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation. Attachment happens below, so
    // the layout root is returned in every case, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_gold_type_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGoldTypeCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each step assigns id first, so after a
    // break id holds the first child found missing, and the statements after the block turn it
    // into an exception.
    missingId: {
      id = R.id.cardView3;
      // Searches the descendants of rootView, not rootView itself; a null result means no
      // descendant carries cardView3.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.imgEditGoldHorizontal;
      // The lookup's generic result is cast to ImageView on assignment. A view with this id of
      // another type therefore throws ClassCastException rather than taking the missing-view path.
      ImageView imgEditHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imgEditHorizontal == null) {
        break missingId;
      }

      id = R.id.imgEditGoldVertical;
      ImageView imgEditVertical = ViewBindings.findChildViewById(rootView, id);
      if (imgEditVertical == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.linearCenter;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.linearCommit;
      LinearLayout commitLayout = ViewBindings.findChildViewById(rootView, id);
      if (commitLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new EditGoldTypeCallBinding((ConstraintLayout) rootView, cardView, commitText,
          imgEditHorizontal, imgEditVertical, confirmLayout, loadingLayout, centerLayout,
          commitLayout, progressBar, messageText);
    }
    // getResourceName turns the stored id into its package:type/entry name. For example, a missing
    // progressBar2 yields a message ending in id/progressBar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
