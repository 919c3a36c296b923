/*
 * View binding for the live_tools layout: a FrameLayout root with one required child FrameLayout,
 * layoutPanel. inflate builds the tree, and bind looks the panel up and either returns the binding
 * or throws naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LiveToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required child panel found by R.id.layoutPanel; never null once bind returns.
   */
  @NonNull
  public final FrameLayout layoutPanel;

  private LiveToolsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutPanel) {
    this.rootView = rootView;
    this.layoutPanel = layoutPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveToolsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the return to the error path with id still set to
    // R.id.layoutPanel.
    missingId: {
      id = R.id.layoutPanel;
      FrameLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      return new LiveToolsBinding((FrameLayout) rootView, layoutPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking the panel fails here at bind with the full resource name, not later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
