/*
 * Binds one item layout: a ConstraintLayout root with an inner ConstraintLayout, two profile
 * ImageViews, a background FrameLayout, an image LinearLayout, a name TextView and a status
 * ImageView. Only the three-argument inflate is offered, so every caller chooses a parent and
 * whether to attach. bind resolves the seven children in declaration order and throws on the first
 * absent one, naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class GameLiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout, separate from rootView even though both have the same type.
   * Swapping them in the constructor still compiles.
   */
  @NonNull
  public final ConstraintLayout conLayout;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgProfile2;

  /**
   * Typed as a FrameLayout under the id linearBg. If the layout's view with that id is another
   * type, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout linearBg;

  @NonNull
  public final LinearLayout linearImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView viewStatus;

  public GameLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conLayout, @NonNull ImageView imgProfile,
      @NonNull ImageView imgProfile2, @NonNull FrameLayout linearBg,
      @NonNull LinearLayout linearImg, @NonNull TextView tvName, @NonNull ImageView viewStatus) {
    this.rootView = rootView;
    this.conLayout = conLayout;
    this.imgProfile = imgProfile;
    this.imgProfile2 = imgProfile2;
    this.linearBg = linearBg;
    this.linearImg = linearImg;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException, so attaching needs a real parent.
    View root = inflater.inflate(R.layout.item_game_live_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLiveItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.conLayout;
      ConstraintLayout conLayout = ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgProfile2;
      ImageView imgProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile2 == null) {
        break missingId;
      }

      id = R.id.linearBg;
      FrameLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.linearImg;
      LinearLayout linearImg = ViewBindings.findChildViewById(rootView, id);
      if (linearImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      ImageView viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast of rootView and all seven children must succeed before the binding exists, so a
      // partly filled binding is never built.
      return new GameLiveItemBinding((ConstraintLayout) rootView, conLayout, imgProfile,
          imgProfile2, linearBg, linearImg, tvName, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
