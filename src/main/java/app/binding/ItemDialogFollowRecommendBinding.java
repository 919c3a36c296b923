/*
 * Holds the three child views of one item_dialog_follow_recommend view plus its ConstraintLayout
 * root. inflate builds the view under the given parent and bind resolves cardMain, imgProfile and
 * tvFollow in that order, throwing with the name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemDialogFollowRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvFollow;

  public ItemDialogFollowRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMain, @NonNull ImageView imgProfile, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imgProfile = imgProfile;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers choose the parent that supplies layout
   * parameters; with attachToParent true the view is also added to it, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ItemDialogFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_follow_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFollowRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return below, leaving id set to the view that was missing.
    missingId: {
      id = R.id.cardMain;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a ConstraintLayout; the cast runs only after all
      // three lookups succeed.
      return new ItemDialogFollowRecommendBinding((ConstraintLayout) rootView, cardMain, imgProfile,
          tvFollow);
    }
    // getResourceName converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
