/*
 * Wraps the inflated live_gift_layout view tree, a FrameLayout root holding one required
 * FrameLayout child, so callers reach that child through a typed field instead of repeated
 * lookups. inflate creates the tree and hands it to bind, which checks that the child exists
 * before it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LiveGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameGift;

  private LiveGiftLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameGift) {
    this.rootView = rootView;
    this.frameGift = frameGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs.
    // The parent still supplies layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.live_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameGift;
      FrameLayout frameGift = ViewBindings.findChildViewById(rootView, id);
      if (frameGift == null) {
        break missingId;
      }

      return new LiveGiftLayoutBinding((FrameLayout) rootView, frameGift);
    }
    // Reached only by the break, so id still holds the lookup that failed and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
