/*
 * Holds typed references to the views of the activity_attestation_photo layout, so callers do not
 * repeat findViewById calls. Callers either inflate the layout through inflate, which ends in
 * bind, or pass an existing root straight to bind. bind looks up eight child views by ID in a
 * fixed order. It builds an instance only when every one is present, and otherwise throws naming
 * the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The view binding class for the `activity_attestation_photo` layout files. */
public final class AttestationPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to the view with ID assestation; the field name adds a Button suffix that the ID lacks.
   */
  @NonNull
  public final Button assestationButton;

  @NonNull
  public final CardView cardPic;

  @NonNull
  public final ImageView imgVerifyPink;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv5;

  /**
   * Stores the references as given with no checks; bind is the path that makes sure each one is
   * non-null.
   */
  public AttestationPhotoBinding(@NonNull ConstraintLayout root,
      @NonNull Button assestationButton, @NonNull CardView cardPic,
      @NonNull ImageView imgVerifyPink, @NonNull ImageView photo, @NonNull TitleBar titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv5) {
    this.root = root;
    this.assestationButton = assestationButton;
    this.cardPic = cardPic;
    this.imgVerifyPink = imgVerifyPink;
    this.photo = photo;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates {@link AttestationPhotoBinding} for the layout with the given {@link LayoutInflater}.
   */
  @NonNull
  public static AttestationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not turned into LayoutParams,
    // and the view is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link AttestationPhotoBinding} for the layout with the given {@link LayoutInflater}
   * and appends it to the {@code parent} if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static AttestationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind
    // needs; parent still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_attestation_photo, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given {@code View} to a new instance of {@link AttestationPhotoBinding}. */
  @NonNull
  public static AttestationPhotoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still holds
    // the ID that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss; if both cardPic and tv2 are absent, only cardPic is
      // reported.
      id = R.id.assestation;
      Button assestationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (assestationButton == null) {
        break missingId;
      }

      id = R.id.cardPic;
      CardView cardPic = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPic == null) {
        break missingId;
      }

      id = R.id.imgVerifyPink;
      ImageView imgVerifyPink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVerifyPink == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new AttestationPhotoBinding((ConstraintLayout) rootView, assestationButton, cardPic,
          imgVerifyPink, photo, titleBar, tv1, tv2, tv5);
    }
    // Reports the readable resource name, such as com.telteto.vgame:id/photo, rather than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, keeps every returned binding's @NonNull fields
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
