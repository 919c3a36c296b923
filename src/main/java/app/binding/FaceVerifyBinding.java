/*
 * Inflates the face-verification camera layout and binds its camera PreviewView, a
 * FaceOverlayView, two buttons, images, a progress bar, a TitleBar and a status TextView under a
 * ConstraintLayout root. The one-argument inflate forwards to the three-argument form with no
 * parent. That form hands the new tree to bind, which resolves the children one id at a time and
 * calls the constructor only once all are found. The field main is taken from the root itself, so
 * it is the same object as rootView rather than a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.FaceOverlayView;
import com.telteto.vgame.view.TitleBar;

public final class FaceVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnPhoto;

  @NonNull
  public final FaceOverlayView faceBoxOverlay;

  @NonNull
  public final FrameLayout frameVerify;

  @NonNull
  public final ImageView imgAllSet;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final LinearLayout linearBottom;

  /**
   * Always the same object as rootView. bind assigns it by casting the root, not by an id lookup,
   * so it cannot be missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStatusVerify;

  /**
   * Arguments are positional, and several share a type: two AppCompatButtons, two ImageViews, two
   * ConstraintLayouts. Swapping same-typed arguments compiles but wires the fields to the wrong
   * views.
   */
  public FaceVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnPhoto,
      @NonNull FaceOverlayView faceBoxOverlay, @NonNull FrameLayout frameVerify,
      @NonNull ImageView imgAllSet, @NonNull ImageView imgFocus, @NonNull LinearLayout linearBottom,
      @NonNull ConstraintLayout main, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar,
      @NonNull TextView tvStatusVerify) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPhoto = btnPhoto;
    this.faceBoxOverlay = faceBoxOverlay;
    this.frameVerify = frameVerify;
    this.imgAllSet = imgAllSet;
    this.imgFocus = imgFocus;
    this.linearBottom = linearBottom;
    this.main = main;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.tvStatusVerify = tvStatusVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to derive layout params, so the
    // root's own layout attributes are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, if at all. A true attachToParent with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_verify_face_camara, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceVerifyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order here decides which id the error reports when more than one is absent. btnConfirm
      // is checked first.
      id = R.id.btnConfirm;
      // findChildViewById returns a generic type, so the assignment carries an implied cast. A
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      AppCompatButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.faceBoxOverlay;
      FaceOverlayView faceBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (faceBoxOverlay == null) {
        break missingId;
      }

      id = R.id.frameVerify;
      FrameLayout frameVerify = ViewBindings.findChildViewById(rootView, id);
      if (frameVerify == null) {
        break missingId;
      }

      id = R.id.imgAllSet;
      ImageView imgAllSet = ViewBindings.findChildViewById(rootView, id);
      if (imgAllSet == null) {
        break missingId;
      }

      id = R.id.imgFocus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      // There is no lookup or null check here, so this step can never raise the missing-view
      // error. If the root is not a ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The resource id is title_bar, so a layout must use that snake-case name, not the field
      // name titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvStatusVerify;
      TextView tvStatusVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVerify == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so both fields point to the
      // same view.
      return new FaceVerifyBinding((ConstraintLayout) rootView, btnConfirm, btnPhoto, faceBoxOverlay,
          frameVerify, imgAllSet, imgFocus, linearBottom, main, previewView, progressBar, titleBar,
          tvStatusVerify);
    }
    // getResourceName gives the package:type/entry form of the first id that failed, and that name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
