/*
 * Binds the activity_crop_image_new layout, whose ConstraintLayout root holds a CropImageView,
 * three ImageViews, a TextView, a FrameLayout and a RelativeLayout. The one-argument inflate
 * delegates to the three-argument form with no parent. That form inflates the tree and passes its
 * root to bind, which resolves each child in turn and then either builds the instance or throws an
 * exception naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.telteto.vgame.R;

public final class CropImageActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final TextView cropImage;

  public final CropImageView cropImageView;

  public final FrameLayout frameSpinner;

  public final ImageView imageFlop;

  public final RelativeLayout linearControl;

  /**
   * Refers to the same object as rootView; it is taken from the root itself rather than looked up
   * among the children.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView rotateImage;

  public CropImageActivityBinding(ConstraintLayout rootView, ImageView btnBack, TextView cropImage,
      CropImageView cropImageView, FrameLayout frameSpinner, ImageView imageFlop,
      RelativeLayout linearControl, ConstraintLayout rootLayout, ImageView rotateImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cropImage = cropImage;
    this.cropImageView = cropImageView;
    this.frameSpinner = frameSpinner;
    this.imageFlop = imageFlop;
    this.linearControl = linearControl;
    this.rootLayout = rootLayout;
    this.rotateImage = rotateImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and false, nothing is attached, and the returned root has no parent until
   * the caller adds it somewhere.
   */
  public static CropImageActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CropImageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root; attachToParent set
    // to true with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.activity_crop_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CropImageActivityBinding bind(View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cropImage;
      TextView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The assignment checks the found view's type, so a view with this id that is not a
      // CropImageView fails with a ClassCastException rather than returning null.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.frameSpinner;
      FrameLayout frameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (frameSpinner == null) {
        break missingId;
      }

      id = R.id.imageFlop;
      ImageView imageFlop = ViewBindings.findChildViewById(rootView, id);
      if (imageFlop == null) {
        break missingId;
      }

      id = R.id.linearControl;
      RelativeLayout linearControl = ViewBindings.findChildViewById(rootView, id);
      if (linearControl == null) {
        break missingId;
      }

      // The root view itself is also exposed as a named layout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rotateImage;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

      // The rootView and rootLayout arguments receive the same ConstraintLayout, so the two fields
      // always point to one object; a root of any other type has already failed at the earlier
      // rootLayout cast.
      return new CropImageActivityBinding((ConstraintLayout) rootView, btnBack, cropImage,
          cropImageView, frameSpinner, imageFlop, linearControl, rootLayout, rotateImage);
    }
    // id holds the last id tried; for example, if btnBack through linearControl are all found but
    // rotateImage is not, id is R.id.rotateImage and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
