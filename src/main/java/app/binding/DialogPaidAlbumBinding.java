/*
 * Wraps the views of the dialog_paid_album layout so callers reach its twelve named children
 * through typed final fields instead of repeated lookups. A caller gets an instance from inflate,
 * which builds the view tree and passes its root to bind, or calls bind directly on a tree
 * inflated elsewhere. bind resolves every child once and only then runs the constructor. The root
 * must be a ConstraintLayout and every listed child must exist, or bind throws.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogPaidAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from the layout id btnOK, whose capitalisation differs from the field name, so
   * searches by id must use btnOK.
   */
  @NonNull
  public final TextView btnOk;

  /**
   * Taken from id cardView3, just as editText comes from editTextText and imageView from
   * imageView4; renaming a field does not change which id bind looks up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout linearCommit;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textMinMax;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvLoading;

  /**
   * Stores the resolved views without checking them, so a caller that skips bind must itself pass
   * real, non-null children of rootView.
   */
  public DialogPaidAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull CardView cardView, @NonNull AppCompatEditText editText,
      @NonNull ImageView imageView, @NonNull ImageView imgAlbum,
      @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout linearCommit,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView textMinMax, @NonNull TextView textView8, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.editText = editText;
    this.imageView = imageView;
    this.imgAlbum = imgAlbum;
    this.layoutConfirm = layoutConfirm;
    this.linearCommit = linearCommit;
    this.llLoading = llLoading;
    this.progressBar = progressBar;
    this.textMinMax = textMinMax;
    this.textView8 = textView8;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static DialogPaidAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaidAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which bind needs
    // for its cast. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_paid_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogPaidAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with both cardView3 and imgAlbum absent,
      // the break fires at cardView3 and the message names it.
      id = R.id.btnOK;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.editTextText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.linearCommit;
      LinearLayout linearCommit = ViewBindings.findChildViewById(rootView, id);
      if (linearCommit == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textMinMax;
      TextView textMinMax = ViewBindings.findChildViewById(rootView, id);
      if (textMinMax == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even though every child was found.
      return new DialogPaidAlbumBinding((ConstraintLayout) rootView, btnOk, cardView, editText,
          imageView, imgAlbum, layoutConfirm, linearCommit, llLoading, progressBar, textMinMax,
          textView8, tvLoading);
    }
    // Reached only through a break, so id holds the resource that was not found; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
