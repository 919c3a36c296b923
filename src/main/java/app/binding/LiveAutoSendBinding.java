/*
 * Binds the live_auto_send layout, a FrameLayout root with one required child, typed as plain
 * View, under layoutAutoSend. Only the three-argument inflate exists. LiveCommonBinding also
 * builds one of these by passing a looked-up view straight to bind.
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

public final class LiveAutoSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layoutAutoSend;

  private LiveAutoSendBinding(@NonNull FrameLayout rootView, @NonNull View layoutAutoSend) {
    this.rootView = rootView;
    this.layoutAutoSend = layoutAutoSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAutoSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_auto_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAutoSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutAutoSend;
      // Typed as View, so any view class under layoutAutoSend passes the check; only its absence
      // fails.
      View layoutAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoSend == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout, including when LiveCommonBinding supplies it.
      return new LiveAutoSendBinding((FrameLayout) rootView, layoutAutoSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
