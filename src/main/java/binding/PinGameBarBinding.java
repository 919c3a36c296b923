/*
 * Binds the pin_game_bar layout: inflate builds the tree and hands its root to bind, which
 * requires one ImageView with id imgPinGame below a FrameLayout root. A missing id throws
 * NullPointerException naming it; a view or root of another class throws ClassCastException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class PinGameBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPinGame;

  /**
   * Private, so instances come only from bind; both arguments are already checked by it.
   */
  private PinGameBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgPinGame) {
    this.rootView = rootView;
    this.imgPinGame = imgPinGame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinGameBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinGameBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand so inflate returns the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.pin_game_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinGameBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPinGame;
      ImageView imgPinGame = ViewBindings.findChildViewById(rootView, id);
      if (imgPinGame == null) {
        break missingId;
      }

      return new PinGameBarBinding((FrameLayout) rootView, imgPinGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
