/*
 * Wraps the inflated pin_live_message layout, whose root is a LinearLayout, without looking up any
 * child views. inflate builds the view and delegates to bind, which is also the entry point for an
 * already inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteto.vgame.R;

public final class PinLiveMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PinLiveMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; the view is attached next when requested,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_live_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinLiveMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PinLiveMessageBinding((LinearLayout) rootView);
  }
}
