/*
 * Gives typed access to the exit-live dialog. The dialog holds a card and an image, a title and a
 * text, a confirm area with cancel and commit texts, a loading area with a progress bar, and an
 * unlock row. Callers get an instance from inflate, which creates the layout, or from bind, which
 * works on an existing view. Either way bind resolves all ten children by id and fails on the
 * first that is missing. The result therefore never carries a null view.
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

public final class ExitLiveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnUnLockLive;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView title;

  public ExitLiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnUnLockLive, @NonNull TextView cancel,
      @NonNull CardView cardView3, @NonNull TextView commit, @NonNull ImageView imgView,
      @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView30, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnUnLockLive = btnUnLockLive;
    this.cancel = cancel;
    this.cardView3 = cardView3;
    this.commit = commit;
    this.imgView = imgView;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.progressBar2 = progressBar2;
    this.textView30 = textView30;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitLiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the dialog root is created standalone. Its own layout
    // attributes are dropped until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params because attachToRoot is false. The explicit
    // addView afterwards attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitLiveDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block works as an early exit. Each failed lookup breaks out with id still
    // holding that view's id, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.btnUnLockLive;
      LinearLayout btnUnLockLive = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLockLive == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The snake_case ids layout_confirm and layout_loading become the camelCase fields
      // layoutConfirm and layoutLoading. Every other id matches its field name.
      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments go in constructor order. The root is cast to ConstraintLayout, so a layout with
      // a different top element fails with ClassCastException instead.
      return new ExitLiveDialogBinding((ConstraintLayout) rootView, btnUnLockLive, cancel, cardView3,
          commit, imgView, layoutConfirm, layoutLoading, progressBar2, textView30, title);
    }
    // Only the first missing view is reported, since the block exits at the first null and leaves
    // any later absent views unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
