/*
 * Holds the LinearLayout root of the fragment_dialog_custom layout together with three required
 * children. inflate builds the tree unattached, adds it to the parent if asked, and passes the
 * root to bind. bind finds frmContent, imgHeart and tvNum in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frmContent;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final TextView tvNum;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frmContent,
      @NonNull ImageView imgHeart, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.frmContent = frmContent;
    this.imgHeart = imgHeart;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left to
    // the addView step below.
    View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves this block with id still holding that child's id.
    int id;
    missingId: {
      id = R.id.frmContent;
      // A view under this id that is not a FrameLayout fails the cast with ClassCastException, not
      // with the missing-id error.
      FrameLayout frmContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frmContent == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a LinearLayout fails only
      // after all three children were found.
      return new CustomDialogBinding((LinearLayout) rootView, frmContent, imgHeart, tvNum);
    }
    // The numeric id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
