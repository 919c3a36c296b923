/*
 * Wraps the layout_mvp_live_dialog layout, holding its ConstraintLayout root and seven required
 * children as final fields. inflate creates the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and returns a fully populated binding, or throws an exception
 * naming the first id it could not find. Callers then read the fields directly instead of calling
 * findViewById again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class MvpLiveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameTop;

  @NonNull
  public final ImageView imgFrameMvp;

  @NonNull
  public final ImageView imgGif;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView imgProfile;

  /**
   * Although named linearCenter, this field is typed and cast as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearCenter;

  @NonNull
  public final TextView tvDesMvp;

  public MvpLiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameTop, @NonNull ImageView imgFrameMvp,
      @NonNull ImageView imgGif, @NonNull ImageView imgItem, @NonNull ImageView imgProfile,
      @NonNull ConstraintLayout linearCenter, @NonNull TextView tvDesMvp) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.imgFrameMvp = imgFrameMvp;
    this.imgGif = imgGif;
    this.imgItem = imgItem;
    this.imgProfile = imgProfile;
    this.linearCenter = linearCenter;
    this.tvDesMvp = tvDesMvp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it gets layout parameters from parent without being added;
    // it is added below only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_mvp_live_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpLiveDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Every failed lookup leaves this block with id set to the id just tried. For example, if
    // frameTop and imgFrameMvp are found but imgGif is not, id holds R.id.imgGif and the lookups
    // for imgItem through tvDesMvp never run.
    missingId: {
      id = R.id.frameTop;
      ConstraintLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.imgFrameMvp;
      ImageView imgFrameMvp = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameMvp == null) {
        break missingId;
      }

      id = R.id.imgGif;
      ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.linearCenter;
      ConstraintLayout linearCenter = ViewBindings.findChildViewById(rootView, id);
      if (linearCenter == null) {
        break missingId;
      }

      id = R.id.tvDesMvp;
      TextView tvDesMvp = ViewBindings.findChildViewById(rootView, id);
      if (tvDesMvp == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new MvpLiveDialogBinding((ConstraintLayout) rootView, frameTop, imgFrameMvp, imgGif,
          imgItem, imgProfile, linearCenter, tvDesMvp);
    }
    // The numeric id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
