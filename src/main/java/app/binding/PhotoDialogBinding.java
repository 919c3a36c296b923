/*
 * Binds the dialog_photo layout, a RelativeLayout root with three TextViews: blumBookTextView,
 * takepicTextView and cancelLinearLayout. inflate creates the tree and hands its root to bind,
 * which resolves the three views by ID and builds the instance, or throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telteto.vgame.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView blumBookTextView;

  /**
   * Bound and cast as a TextView, so the element with ID cancelLinearLayout must be a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView cancelLinearLayout;

  @NonNull
  public final TextView takepicTextView;

  public PhotoDialogBinding(@NonNull RelativeLayout root, @NonNull TextView blumBookTextView,
      @NonNull TextView cancelLinearLayout, @NonNull TextView takepicTextView) {
    this.root = root;
    this.blumBookTextView = blumBookTextView;
    this.cancelLinearLayout = cancelLinearLayout;
    this.takepicTextView = takepicTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root for bind. Attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blumBookTextView;
      TextView blumBookTextView = ViewBindings.findChildViewById(rootView, id);
      if (blumBookTextView == null) {
        break missingId;
      }

      id = R.id.cancelLinearLayout;
      TextView cancelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLinearLayout == null) {
        break missingId;
      }

      id = R.id.takepicTextView;
      TextView takepicTextView = ViewBindings.findChildViewById(rootView, id);
      if (takepicTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PhotoDialogBinding((RelativeLayout) rootView, blumBookTextView, cancelLinearLayout,
          takepicTextView);
    }
    // For example, if only takepicTextView is absent, the first two lookups pass and the message
    // ends in id/takepicTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
