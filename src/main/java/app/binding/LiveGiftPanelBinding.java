/*
 * Holds typed references into the live_gift_panel layout: a FrameLayout root with a FrameLayout
 * child and a plain View named as a mask. Callers go through inflate or bind. bind looks up each
 * child in turn and throws if any is absent, so a returned binding always has both fields set.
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

public final class LiveGiftPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout giftFrame;

  @NonNull
  public final View panelMask;

  private LiveGiftPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout giftFrame, @NonNull View panelMask) {
    this.rootView = rootView;
    this.giftFrame = giftFrame;
    this.panelMask = panelMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftFrame;
      // Lookups run in field order, and id is reassigned before each one, so whichever lookup
      // fails first decides the id reported below.
      FrameLayout giftFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftFrame == null) {
        break missingId;
      }

      id = R.id.panelMask;
      View panelMask = ViewBindings.findChildViewById(rootView, id);
      if (panelMask == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A view of another type passed to bind
      // raises ClassCastException here.
      return new LiveGiftPanelBinding((FrameLayout) rootView, giftFrame, panelMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
