/*
 * Holds the login_sdk layout's clip player, background image and list, found once by id so callers
 * reach them as fields. inflate builds the layout and passes it to bind, which looks each view up
 * and fails fast if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LoginSdkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RecyclerView recyclerView;

  private LoginSdkBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView playerView,
      @NonNull ImageView bgImage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.bgImage = bgImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand below, so bind sees the layout's own root;
    // with attachToParent true a parent must be given.
    View root = inflater.inflate(R.layout.login_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSdkBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in order, playerView, bgImage, then recyclerView; the first one missing
    // leaves the block with its id still held in id.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new LoginSdkBinding((FrameLayout) rootView, playerView, bgImage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
